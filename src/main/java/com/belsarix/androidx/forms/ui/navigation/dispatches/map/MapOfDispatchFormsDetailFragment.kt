/*
 * Shows one dispatched form in the map's bottom sheet, looked up by the persistent id passed as an
 * argument. It shares the activity's view model, so each emission of geolocated forms rebinds the
 * detail. Distance and range come from the same CurrentLocationTracker and geofence that the list
 * uses. Opening is gated first by range, then by the view model, and resumes the form's submission
 * when one exists.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import arrow.core.None
import arrow.core.Some
import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.util.Utils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The dispatch whose marker was tapped: title, description, distance, range and a button that
 * opens it within its range, as the list does.
 */
class MapOfDispatchFormsDetailFragment : DaggerFragment(R.layout.fragment_map_of_dispatch_forms_detail) {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Activity-scoped, so the detail reuses the list the activity already observes rather than
     * loading it again.
     */
    internal val viewModel: MapOfDispatchFormsViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val formId = requireArguments().getLong(ARG_FORM_ID)
        // If no emitted form has the id, nothing is bound and the views keep their previous text.
        viewModel.geolocatedDispatchForms.observe(viewLifecycleOwner, Observer { forms ->
            forms.firstOrNull { it.form.persistentEntityId == formId }?.let { bind(view, it) }
        })
    }

    private fun bind(root: View, dispatch: FormWithSubmissionIdView) {
        val form = dispatch.form
        val title = root.findViewById<TextView>(R.id.formTitleTextView)
        title.text = form.staticTitle
        Theme.configureTextView(requireContext(), title)
        root.findViewById<TextView>(R.id.formDescriptionTextView).text = form.staticDescription

        val geolocation = form.geolocation.orNull()
        val distance = root.findViewById<TextView>(R.id.formDistanceTextView)
        val target = geolocation?.location
        val current = CurrentLocationTracker.currentLocation()
        // Distance is read once per binding, so it changes only when the list emits again. For
        // example, 1234.4 metres shows as "1,234 m" in an English locale.
        distance.text = if (target != null && current != null) "%,.0f m".format(current.distanceTo(target)) else ""

        root.findViewById<TextView>(R.id.formRangeTextView).text =
            (geolocation as? RootQuestion.Geolocation.WithGeofence)?.let { getString(R.string.map_range, it.presentable()) } ?: ""

        root.findViewById<View>(R.id.formOpenButton).setOnClickListener {
            // The location is read again at tap time, so the range check uses the newest fix
            // rather than the one shown.
            if (!isInRange(geolocation, CurrentLocationTracker.currentLocation())) {
                sayOutOfRange()
            } else if (isAdded && viewModel.canOpenDispatch(form)) {
                startActivity(
                    when (val submission = dispatch.submissionId) {
                        None -> Utils.getFormCompletionIntent(requireActivity(), form.persistentEntityId)
                        is Some -> Utils.getFormCompletionIntent(requireActivity(), form.persistentEntityId, submission.t)
                    }
                )
            }
        }
    }

    companion object {
        private const val ARG_FORM_ID = "com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsDetailFragment.formId"

        fun newInstance(formId: Long) = MapOfDispatchFormsDetailFragment().apply {
            arguments = bundleOf(ARG_FORM_ID to formId)
        }
    }
}
