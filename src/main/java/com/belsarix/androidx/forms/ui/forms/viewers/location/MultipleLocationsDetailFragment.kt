/*
 * Shows one location answer inside a repeated compound answer: a summary preview, completion
 * progress, coordinates, distance from the device and a directions button, plus controls to step
 * to neighbouring repetitions, edit the repetition or clear it. Each time the view is created or
 * the fragment resumes, doWithAnswer waits for the activity-scoped view model to publish a
 * submission. It then resolves the answer at the path stored in the arguments and hands it to
 * bindListeners and bindAnswer. Opening and clearing answers go to the host activity through
 * Delegate, which onAttach requires it to implement, while editing starts
 * FormCompoundQuestionActivity directly.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.controllers.answerSummaryFor
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.LocationAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.answers.calculateAnswerCompletion
import com.belsarix.androidx.forms.data.answers.isReadOnly
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_multiple_locations_detail.*
import java.util.Locale
import javax.inject.Inject

/**
 * Argument key holding the path that doWithAnswer resolves to the displayed answer; without it,
 * doWithAnswer fails its check.
 */
private const val ANSWER_PATH_KEY = "detailAnswerPath"

class MultipleLocationsDetailFragment : DaggerFragment(R.layout.fragment_multiple_locations_detail) {

	/**
	 * Communication with the host activity.
	 */
	interface Delegate {

		/**
		 * @param answer The [LocationAnswer] that should be opened.
		 */
		fun onOpenLocationAnswer(fragment: MultipleLocationsDetailFragment, answer: LocationAnswer)

		/**
		 * @param repeatedAnswer The repeated [CompoundAnswer] that should be cleared.
		 */
		fun onClearRepeatedAnswer(fragment: MultipleLocationsDetailFragment, repeatedAnswer: CompoundAnswer)

	}

	/**
	 * Injected by Dagger when the fragment attaches, which is before viewModel is first read in
	 * doWithAnswer.
	 */
	@Inject
	internal lateinit var viewModelFactory: ViewModelProvider.Factory
	/**
	 * Scoped to the host activity, so this fragment reads the same submission as the activity and
	 * its other fragments.
	 */
	internal val viewModel: LocationViewViewModel by activityViewModels { viewModelFactory }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Listeners are bound once per view here, while bindAnswer also runs again on every resume
		// so the preview and progress reflect the current submission.
		doWithAnswer { answer ->
			bindListeners(answer)
			bindAnswer(answer)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Fails at attach time because the click handlers later cast the activity to Delegate.
		require(context is Delegate) {
			"${MultipleLocationsDetailFragment::class.java.name} must be attached to a ${Delegate::class.java.name}"
		}
	}

	override fun onResume() {
		super.onResume()

		doWithAnswer { answer -> bindAnswer(answer) }
	}

	/**
	 * Wires the edit, clear, distance and previous/next controls for the given answer; the
	 * answer's parent must be a CompoundAnswer, otherwise the casts throw.
	 */
	fun bindListeners(answer: LocationAnswer) {
		locationOpenButton.setOnClickListener {
				val activity = requireActivity()
				val repeatableAnswer = answer.answerToParentQuestion as CompoundAnswer
				val intent = Intent(activity, FormCompoundQuestionActivity::class.java)
				intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey",
					answer.submission.answeredForm.persistentEntityId)
				intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey",
					answer.submission.persistentEntityId)
				intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerPath",
					repeatableAnswer.path)
				intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerTitle",
					repeatableAnswer.answeredQuestion.dynamicTitle(repeatableAnswer))
				// Passes on the validating flag from this fragment's arguments, defaulting to
				// false when the arguments or the flag are missing.
				intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.validating",
					arguments?.getBoolean("com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity.validating", false) ?: false)
				activity.startActivity(intent)
		}

		val repeatableAnswer = answer.answerToParentQuestion as CompoundAnswer

		clear.setOnClickListener {
			(requireActivity() as Delegate)
				.onClearRepeatedAnswer(this, repeatableAnswer)
		}

		// Updates the distance text each time the tracker reports a device location, while the
		// view lifecycle is active; when the answer has no location, map on the empty Option does
		// nothing and the text is left as it is.
		CurrentLocationTracker.currentLiveLocation().observe(viewLifecycleOwner, Observer<Location> { currentLocation_ ->
		 answer.locationValue.map { location ->
		 	val lToLatLng = toLatLng(currentLocation_)
		 	val lToLatLngcompute =
 				SphericalUtil.computeDistanceBetween(lToLatLng, toLatLng(location))
		 	// computeDistanceBetween returns metres, converted here to miles, e.g. 1609.344 m
		 	// becomes about 1.0 mi before it is formatted into the HTML string.
		 	val currentLocation = metresToMiles(lToLatLngcompute)

			 locationDistanceText.text =
				 HtmlCompat.fromHtml(
					 getString(R.string.add_maintenance_entry_location_current, currentLocation),
					 HtmlCompat.FROM_HTML_MODE_LEGACY
				 )
		}

		})

		locationNavigationPrevious.setOnClickListener {
			navigateToPrevious( repeatableAnswer,answer)
		}
		locationNavigationNext.setOnClickListener {
			navigateToNext(repeatableAnswer,answer)
		}
	}

	/**
	 * Sets the preview, progress, location and navigation views and the directions click listener,
	 * so calling it again on resume replaces the earlier values.
	 */
	fun bindAnswer(answer: LocationAnswer) {
		val repeatedAnswer = answer.answerToParentQuestion as CompoundAnswer
		val repeatedQuestion = repeatedAnswer.answerToParentQuestion as RepeatableAnswer

		/* Set answer preview. */
		val previewName = repeatedQuestion.indexOfAnswer(repeatedAnswer)
		val activity = requireActivity()
		val previewAnswer = answerSummaryFor(repeatedQuestion, repeatedAnswer, activity)
		// previewName is the zero-based position of this repetition, so the preview shows it
		// one-based: index 0 is shown as 1. A blank summary is replaced with the no-answer text.
		preview.text = activity.getString( R.string.question_preview_answer , previewName+1 ,
			if (previewAnswer.isBlank()) activity.getString(R.string.no_answer_value) else previewAnswer)

		// Read-only answers and completed submissions get plain black preview text; editable ones
		// take the theme's styling.
		if (isReadOnly(answer) || answer.submission.isSubmissionCompleted)
		{
				preview.setTextColor(ContextCompat.getColor(activity,R.color.black))
		}
		else
		{
			Theme.configureTextView(activity,preview)
		}

		/* Apply progress circle. */
		progress_bar.setProgress(repeatedAnswer.calculateAnswerCompletion().progressPercentage())

		// None hides the directions button and clears the properties text; Some shows the button
		// and fills in longitude, latitude and whole-metre accuracy.
		when(val location = answer.locationValue)
		{
				is None -> { 	/* No location: hide directions and clear properties. */
					locationDirectionsButton.visibility = View.GONE
					locationProperties.text = ""
			}
				is Some ->   /* Configure navigation button. */
			{   val location1=location.t
				locationDirectionsButton
						.apply{
							visibility = View.VISIBLE
							// Locale.US keeps a dot as the decimal separator whatever the device
							// locale, so the coordinates are written in the URI with a dot.
							setOnClickListener {
								// Build URI using latitude and longitude
								val gmmIntentUri =
									Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f",
										location1.latitude,
										location1.longitude))
								// Prepare an intent to start the navigation activity
								val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

								// Only start it if some app can handle it
								val canHandleGeoIntent = mapIntent.resolveActivity(activity.packageManager) != null

								// Without a matching app the tap does nothing, instead of
								// startActivity throwing ActivityNotFoundException.
								if (canHandleGeoIntent) {
									activity.startActivity(mapIntent)
								}
							}
			}

				/* Configure location properties. */
					locationProperties.text =
					(getString(R.string.dc_location_properties,
						location1.longitude,
						location1.latitude,
						location1.accuracy.toInt()))
			}
		}

		// The arrows show only when a neighbour exists: with 3 repetitions, index 0 hides previous
		// because -1 is out of range, and index 2 hides next because 3 is out of range.
		locationNavigationPrevious.visibility =
			if ((previewName - 1) in 0 until repeatedQuestion.answers.size) View.VISIBLE else View.GONE
		locationNavigationNext.visibility =
			if ((previewName + 1) in 0 until repeatedQuestion.answers.size) View.VISIBLE else View.GONE
	}

	/**
	 * Runs action once with the answer at the argument path, as soon as the view model's
	 * submission is defined; it observes with viewLifecycleOwner, so it must be called while a
	 * view exists.
	 */
	fun doWithAnswer(action: (LocationAnswer) -> Unit) {
		val api =viewModel.formSubmission

		val answerPath=(arguments?.getString(ANSWER_PATH_KEY))
		// check throws IllegalStateException if the fragment was created without the path
		// argument.
		check(answerPath != null) { "Answer path must be set" }
		// The observer is removed in finally, so it is dropped even if the lookup or the action
		// throws, and later emissions do not bind again.
		api.observe(viewLifecycleOwner, object : Observer<Option<FormSubmission>> {
			override fun onChanged(formsubm: Option<FormSubmission>) {
				try {

				// An empty Option is skipped and the observer stays registered, waiting for a
				// later value.
				if (formsubm is Some) {
					 val  answer = viewModel.findLocationAnswerInSubmission(formsubm.t, answerPath)
					action(answer)}
				} finally {
					/* Stop observing once a submission has been received. */
					if(formsubm.isDefined()) api.removeObserver(this)
				}
			}
		})

	}

	/**
	 * Asks the delegate to open the member answer with the same identifier in the previous
	 * repetition, and does nothing at the first one. Each repetition must be a CompoundAnswer
	 * holding a LocationAnswer under that identifier, or the casts throw.
	 */
	fun navigateToPrevious(repeatedAnswer: CompoundAnswer,   answer: LocationAnswer) {
		val repeatableAnswer = repeatedAnswer.answerToParentQuestion as RepeatableAnswer
		val previousIndex = repeatableAnswer.indexOfAnswer(repeatedAnswer) - 1
		if (previousIndex in 0 until repeatableAnswer.answers.size) {
			val previousAnswer: LocationAnswer =
				(repeatableAnswer.answers[previousIndex] as CompoundAnswer).memberAnswers[answer.identifier]
							as LocationAnswer


			(requireActivity() as Delegate)
				.onOpenLocationAnswer(this, previousAnswer)

		}
	}

	/**
	 * Mirrors navigateToPrevious for the following repetition, and does nothing at the last one,
	 * e.g. index 4 of 5.
	 */
	fun navigateToNext(repeatedAnswer: CompoundAnswer,   answer: LocationAnswer) {
		val repeatableAnswer = repeatedAnswer.answerToParentQuestion as RepeatableAnswer
		val nextIndex = repeatableAnswer.indexOfAnswer(repeatedAnswer) + 1
		if (nextIndex in 0 until repeatableAnswer.answers.size) {
			val nextAnswer: LocationAnswer =
				(repeatableAnswer.answers[nextIndex] as CompoundAnswer).memberAnswers[answer.identifier]
							as LocationAnswer


			(requireActivity() as Delegate)
				.onOpenLocationAnswer(this ,nextAnswer)

		}
	}

	override fun onDestroyView() {

		super.onDestroyView()

	}

	/**
	 * Unit helpers that internal visibility shares across the module; toLatLng turns an Android
	 * Location into the LatLng type that SphericalUtil takes.
	 */
	companion object {

		internal fun toLatLng(location: Location): LatLng {
			return LatLng(location.latitude, location.longitude)
		}

		/**
		 * @param feet A distance in feet.
		 * @return A distance in metres.
		 */
		internal fun feetToMetres(feet: Float): Float = feet * 0.3048f

		/**
		 * @param metres A distance in metres.
		 * @return A distance in feet.
		 */
		internal fun metresToFeet(metres: Float): Float = metres / 0.3048f

		/**
		 * @param metres A distance in metres.
		 * @return A distance in miles.
		 */
		internal fun metresToMiles(metres: Double): Double = metres * 0.000621371192

	}

}
