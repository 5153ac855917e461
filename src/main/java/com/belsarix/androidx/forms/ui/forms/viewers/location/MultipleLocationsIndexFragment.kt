package com.belsarix.androidx.forms.ui.forms.viewers.location

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Some
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The rows of the repeat, one per repeated answer; a tap shows the row's location.
 */
class MultipleLocationsIndexFragment : DaggerFragment(R.layout.fragment_multiple_locations_index),
    MultipleLocationsIndexAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: LocationViewViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val answerPath = checkNotNull(arguments?.getString(ANSWER_PATH_KEY)) { "Answer path must be set" }
        viewModel.formSubmission.observe(viewLifecycleOwner, Observer { submission ->
            if (submission is Some) {
                val repeatableAnswer = viewModel.findRepeatableAnswerInSubmission(submission.t, answerPath)
                view.findViewById<RecyclerView>(R.id.fragmentMultipleLocationsIndexRootView)
                    .swapAdapter(MultipleLocationsIndexAdapter(this, repeatableAnswer, repeatableAnswer.answers), true)
            }
        })
    }

    override fun onOpenRepeatedAnswer(adapter: MultipleLocationsIndexAdapter, repeatableAnswer: RepeatableAnswer, answer: CompoundAnswer) {
        val locationAnswer = MultipleLocationsViewActivity.locationAnswerOf(answer) ?: return
        (activity as? MultipleLocationsViewActivity)?.showLocationAnswer(locationAnswer)
    }

    override fun onClearRepeatedAnswer(adapter: MultipleLocationsIndexAdapter, repeatableAnswer: RepeatableAnswer, answer: CompoundAnswer) {
        answer.clearAnswer()
        adapter.notifyItemChanged(repeatableAnswer.indexOfAnswer(answer))
        (activity as? MultipleLocationsViewActivity)?.showMarkers()
    }

    companion object {
        private const val ANSWER_PATH_KEY = "com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment.answerPath"

        fun newInstance(answerPath: String) = MultipleLocationsIndexFragment().apply {
            arguments = bundleOf(ANSWER_PATH_KEY to answerPath)
        }
    }
}
