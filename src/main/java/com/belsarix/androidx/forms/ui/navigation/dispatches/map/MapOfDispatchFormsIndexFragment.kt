/*
 * Lists the dispatched forms that have a geolocation in a RecyclerView and rebuilds the adapter
 * each time the shared view model emits a new list. Device location updates are stored and trigger
 * a rebind, so rows can read the latest position through getCurrentLocation. The forms observer is
 * attached in onStart and removed in onStop, so the list only changes while the fragment is
 * started. The adapter reports taps back through the Delegate methods, and opening a form also
 * needs the view model's approval.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.util.Utils
import com.belsarix.androidx.forms.util.default
import com.belsarix.androidx.forms.util.isNone
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class MapOfDispatchFormsIndexFragment : DaggerFragment(R.layout.fragment_map_of_dispatch_forms_index), MapOfDispatchFormsIndexAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * activityViewModels scopes the view model to the host activity, so fragments in that activity
     * share one instance and its list.
     */
    internal val viewModel: MapOfDispatchFormsViewModel by activityViewModels { viewModelFactory }
    private var formsObserver: Observer<List<FormWithSubmissionIdView>>? = null

    /**
     * Stays none() until the first location update, so the adapter sees no location before then.
     */
    private var currentLocation: Option<Location> = none()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CurrentLocationTracker.currentLiveLocation().observe(viewLifecycleOwner, Observer { location ->
            currentLocation = location.some()
            // Rebinding makes the rows query getCurrentLocation again; the ?. skips this while no
            // list has arrived and no adapter is set.
            requireView().findViewById<RecyclerView>(R.id.fragmentMapOfDispatchFormsIndexRootView).adapter?.notifyDataSetChanged()
        })
    }

    override fun onStart() {
        super.onStart()
        // Prevents a second observer from being registered if onStart runs again before onStop has
        // cleared the field.
        if (formsObserver.isNone()) {
            formsObserver = Observer<List<FormWithSubmissionIdView>> { list ->
                val rootView = requireView().findViewById<RecyclerView>(R.id.fragmentMapOfDispatchFormsIndexRootView)
                    // Each emission gets a new adapter; passing true removes and recycles the
                    // views of the previous adapter.
                    rootView.swapAdapter(MapOfDispatchFormsIndexAdapter(this, list), true)
            }.also { observer ->viewModel.geolocatedDispatchForms.observe(viewLifecycleOwner, observer) }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field lets the next onStart register a fresh observer.
        formsObserver?.also { viewModel.geolocatedDispatchForms.removeObserver(it); formsObserver = null }
    }

    override fun onOpenForm(adapter: MapOfDispatchFormsIndexAdapter, view: FormWithSubmissionIdView) {
        // Taps are ignored once the fragment is detached or its activity is finishing.
        if (!isAdded || activity?.isFinishing.default(true))
            return

        val (form, submission) = view
        if (viewModel.canOpenDispatch(form)) {
            startActivity(
                when (submission) {
                    // With None the intent is built from the form id alone; with Some the stored
                    // submission id is passed as well.
                    None -> Utils.getFormCompletionIntent(activity, form.persistentEntityId)
                    is Some -> Utils.getFormCompletionIntent(activity, form.persistentEntityId, submission.t)
                }
            )
        }
    }

    override fun onFormIsOutOfRange(adapter: MapOfDispatchFormsIndexAdapter, view: FormWithSubmissionIdView) {
        sayOutOfRange()
    }

    override fun getCurrentLocation(adapter: MapOfDispatchFormsIndexAdapter): Option<Location> = currentLocation

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
