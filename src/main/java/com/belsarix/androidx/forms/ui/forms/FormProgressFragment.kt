/*
 * Displays how far a form has been completed in a themed progress circle and count text, and
 * passes cancel and save taps on to the host. The host context must implement
 * FormProgressViewListener and is held weakly from attach until detach. formSubmission must be set
 * before the view is created, because its liveCompletion is subscribed only once, in
 * onViewCreated. Each non-null completion value then redraws the circle and rewrites the text.
 */
package com.belsarix.androidx.forms.ui.forms

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormCompletion
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.presentation.listeners.FormProgressViewListener
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

class FormProgressFragment : Fragment(R.layout.form_progress_view) {

    /**
     * Weak so this fragment does not keep its host alive; it is null outside the attach–detach
     * window, so closeView and submitForm then do nothing.
     */
    var formProgressViewListener: WeakReference<FormProgressViewListener>? = null

    internal var formSubmission: Submittable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time rather than silently losing every later cancel or save callback.
        if (context is FormProgressViewListener) {
            formProgressViewListener = WeakReference(context)
        } else {
            throw IllegalArgumentException("Fragment $this requires FormProgressViewListener context, got $context instead")
        }
    }

    override fun onDetach() {
        super.onDetach()

        formProgressViewListener?.clear()
        formProgressViewListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()
        view.findViewById<FormProgressCircle>(R.id.progress_view).setInnerCircleColor(primaryColor)
        Theme.configureBackgroundDrawable(ctx, view.findViewById<RelativeLayout>(R.id.form_progress_container))
        Theme.configureTextView(ctx, view.findViewById<Button>(R.id.submit_progress_save_button))
        Theme.configureForeground(ctx, view.findViewById<ScrollView>(R.id.unsaved_layout), 235)
        Theme.configureSaveProgressCircle(ctx, view.findViewById<FormProgressCircle>(R.id.progress_view))

        view.findViewById<ScrollView>(R.id.unsaved_layout).visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.cancel_action).setOnClickListener {
            closeView()
        }

        view.findViewById<Button>(R.id.submit_progress_save_button).setOnClickListener {
            submitForm()
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view does not pile up duplicate observers.
        formSubmission?.liveCompletion?.observe(viewLifecycleOwner, Observer { formCompletion ->
            formCompletion?.let {
                view.findViewById<FormProgressCircle>(R.id.progress_view).invalidate()
                showFormCompleteness(formCompletion)
            }
        })
    }

    /**
     * Must only run while the view exists, since view!! throws otherwise; for 3 of 10 questions
     * done, the string gets completedCount 3 then questionCount 10 in that order.
     */
    internal fun showFormCompleteness(formCompletion: FormCompletion) {
        val questionCount = formCompletion.totalQuestions
        val completedCount = formCompletion.questionsCompleted

        val progress = formCompletion.progressPercentage()
        view!!.findViewById<FormProgressCircle>(R.id.progress_view).setProgress(progress)
        view!!.findViewById<TextView>(R.id.completion_amount).text =
                getString(R.string.completion_status_text, completedCount, questionCount)
    }

    internal fun closeView() {
        formProgressViewListener?.get()?.progressViewClosed()
    }

    internal fun submitForm () {
        formProgressViewListener?.get()?.submitForm()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resolved once on first read, which happens in onViewCreated on the main thread, so no
     * locking is used; it needs an attached context then.
     */
    val primaryColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(requireContext(), R.color.dm_fds__FontColorPrimary)
    }
}
