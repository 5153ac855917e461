package com.belsarix.androidx.forms.ui.forms.images

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The pages of the multi-image screen share the activity's [MultiImageViewModel]; each shows its
 * images in a recycler view.
 */
abstract class BaseMultiImageFragment(@LayoutRes layoutRes: Int) : DaggerFragment(layoutRes) {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: MultiImageViewModel by activityViewModels { viewModelFactory }

    abstract fun getRecyclerView(): RecyclerView?

    override fun onDestroyView() {
        getRecyclerView()?.adapter = null
        super.onDestroyView()
    }
}
