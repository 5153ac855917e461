/*
 * Hosts a multi-image picker whose screens are switched by a bottom navigation bar, with the
 * chosen gallery and camera images kept in a shared view model. onCreate connects the bar to the
 * navigation host, stores the answer path from the intent in the view model and registers one list
 * callback on both selection lists, which onDestroy removes. Each change to either list, and each
 * resume, refreshes the count badges on the add, camera and result tabs. Closing the screen while
 * anything is selected asks for confirmation first.
 */
package com.belsarix.androidx.forms.ui.forms.multiimage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.belsarix.androidx.forms.ui.forms.images.MediaItem
import com.belsarix.androidx.forms.util.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class MultiImageActivity : BaseCompatActivity(R.layout.activity_multi_image) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access through the injected factory, so viewModelFactory must be set before
     * anything reads this; the instance outlives configuration changes and so keeps the
     * selections.
     */
    internal val viewModel: MultiImageViewModel by viewModels { viewModelFactory }
    /**
     * Resolved lazily on first use; the !! throws if the navigation host fragment is not yet in
     * the fragment manager.
     */
    val navController by lazy { NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.multiImageNavHost)!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<Toolbar>(R.id.multiImageToolBar))

        setupNavigation()

        viewModel.answerPath = intent.getStringExtra("com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity.answerPath")

        startObserveItemChanges()
    }

    override fun onResume() {
        super.onResume()
        // Covers selections that already exist, such as those kept by the view model across
        // recreation, since the list callbacks report only later changes.
        updateBadges()
    }

    override fun onDestroy() {
        // The view model's lists can outlive this activity, so the callback is removed here or
        // they would keep calling this instance.
        stopObserveItemChanges()
        super.onDestroy()
    }

    override fun onSupportNavigateUp() =
        navController.navigateUp()

    override fun finish() {
        // Any selected image in either list turns a close into a confirmation prompt.
        if (viewModel.selectedCameraItems.size + viewModel.selectedGalleryItems.size > 0) {
            askLeave()
        } else {
            super.finish()
        }
    }

    fun askLeave() {
        Utils.getAlertDialogBuilder(this).apply {
            setTitle(R.string.unsaved_changes)
            setMessage(R.string.there_are_unsaved_changes_leave_current_screen)
            // Calls the superclass finish directly, skipping the selection check above; the stay
            // button only dismisses the dialog.
            setPositiveButton(R.string.leave) { _, _ ->
                super.finish()
            }
            setNegativeButton(R.string.stay) { _, _ -> }
            show()
        }
    }

    fun setupNavigation() {
        NavigationUI.setupWithNavController(
            findViewById<BottomNavigationView>(R.id.multiImageBottomNavigationView),
            navController
        )
        navController.addOnDestinationChangedListener { _, destination, _ ->
            title = destination.label
        }
    }

    /**
     * One callback serves both lists and, for any kind of change, recomputes all three badges from
     * the current sizes instead of using the positions it is given.
     */
    private val mediaItemChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<MediaItem>>() {
        override fun onChanged(changedList: ObservableList<MediaItem>?) {
            updateBadges()
        }

        override fun onItemRangeRemoved(changedList: ObservableList<MediaItem>?, positionStart: Int, itemCount: Int) {
            updateBadges()

        }

        override fun onItemRangeMoved(changedList: ObservableList<MediaItem>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateBadges()
        }

        override fun onItemRangeInserted(changedList: ObservableList<MediaItem>?, positionStart: Int, itemCount: Int) {
            updateBadges()
        }

        override fun onItemRangeChanged(changedList: ObservableList<MediaItem>?, positionStart: Int, itemCount: Int) {
            updateBadges()
        }
    }

    fun startObserveItemChanges() {
        viewModel.selectedGalleryItems.addOnListChangedCallback(mediaItemChangedCallback)
        viewModel.selectedCameraItems.addOnListChangedCallback(mediaItemChangedCallback)
    }

    fun stopObserveItemChanges() {
        viewModel.selectedGalleryItems.removeOnListChangedCallback(mediaItemChangedCallback)
        viewModel.selectedCameraItems.removeOnListChangedCallback(mediaItemChangedCallback)
    }

    fun updateBadges() {
        // Example: 2 gallery and 3 camera images give badges of 2, 3 and 5 on add, camera and
        // result.
        updatedBadgeCount(R.id.bottomMenuAdd, viewModel.selectedGalleryItems.size)
        updatedBadgeCount(R.id.bottomMenuCamera, viewModel.selectedCameraItems.size)
        updatedBadgeCount(
            R.id.bottomMenuResult,
            viewModel.selectedGalleryItems.size + viewModel.selectedCameraItems.size
        )
    }

    fun updatedBadgeCount(id: Int, count: Int) {
        // A zero count removes the badge instead of showing 0.
        if (count == 0) {
            findViewById<BottomNavigationView>(R.id.multiImageBottomNavigationView).removeBadge(id)
        } else {
            findViewById<BottomNavigationView>(R.id.multiImageBottomNavigationView).getOrCreateBadge(id).number = count
        }
    }
}
