/*
 * Fragment that shows the questions of the active submission. Once its view exists it observes the
 * active submission. On the first non-empty value it creates one controller per member answer and
 * adds each controller's view to the questions layout. The controllers list then serves validation
 * and barcode forwarding. All view references and controllers are dropped in onDestroyView, so a
 * new view builds its questions again from scratch.
 */
package com.belsarix.androidx.forms.ui.forms;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The questions of the form itself, one controller per member answer of the active submission.
 */
public class FormRootQuestionFragment extends QuestionsFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    FormRootQuestionViewModel viewModel;
    private LinearLayout questionsView;

    public FormRootQuestionFragment() {
        super(R.layout.fragment_form_root_question);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets fields kept by the base class, which its scrolling helpers use.
        scrollView = view.findViewById(R.id.FormCompletionScrollView);
        topOfQuestionsMarkerView = view.findViewById(R.id.TopOfFormMarkerView);
        questionsView = view.findViewById(R.id.FormCompletionQuestionsView);
        // Reset so the observer below builds the questions for this new view even if an earlier
        // view had built them.
        controllers = null;

        viewModel = new ViewModelProvider(this, viewModelFactory).get(FormRootQuestionViewModel.class);
        viewModel.getFormSubmission().observe(getViewLifecycleOwner(), submission -> {
            FormSubmission active = submission.orNull();
            // The LiveData can emit again while the view exists; the controllers check keeps
            // questions from being added twice.
            if (active != null && controllers == null) {
                showQuestions(view, active);
            }
        });
    }

    private void showQuestions(View root, FormSubmission submission) {
        // The submission's path is stored before any controller is created.
        answerPath = submission.getPath();
        controllers = new ArrayList<>();
        FormTrackingActivity activity = (FormTrackingActivity) requireActivity();
        // Questions appear in the iteration order of the member answers map.
        for (VariableAnswer answer : submission.getMemberAnswers().values()) {
            QuestionController controller = answer.createController();
            controllers.add(controller);
            // Each controller builds its view with the hosting activity, the questions layout, the
            // view lifecycle and this fragment.
            questionsView.addView(controller.onCreateView(activity, questionsView, getViewLifecycleOwner(), this));
        }
        configureFormBottomSpace(root.findViewById(R.id.formBottomSpace));
        scrollToPreviouslyVisibleQuestion();
    }

    /**
     * Shows each question's validation line and scrolls to the first invalid question. Returns
     * whether every question is valid.
     */
    public final boolean validateQuestions() {
        // Before the questions are built the form counts as invalid, so submitForm does not
        // proceed.
        if (controllers == null) {
            return false;
        }
        QuestionController firstInvalid = null;
        for (QuestionController controller : controllers) {
            // A controller whose updateValidation returns true counts as invalid. The loop visits
            // every controller, so all of them refresh their validation display, not just those up
            // to the first failure.
            if (controller.updateValidation() && firstInvalid == null) {
                firstInvalid = controller;
            }
        }
        if (firstInvalid != null) {
            scrollToQuestion(firstInvalid);
        }
        // True only when no controller reported a problem, including when there are no controllers
        // at all.
        return firstInvalid == null;
    }

    public final void onSimpleBarcodeRead(String barcodeFormat, String barcodeValue) {
        if (controllers != null) {
            // Each controller receives every read, in question order; nothing happens before the
            // questions are built.
            for (QuestionController controller : controllers) {
                controller.onSimpleBarcodeRead(barcodeFormat, barcodeValue);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped so the destroyed view hierarchy is not kept alive while the
        // fragment stays.
        scrollView = null;
        topOfQuestionsMarkerView = null;
        questionsView = null;
        controllers = null;
    }

    @Override
    public void onDetach() {
        // The removal runs only when the host is the completion activity, the class that keeps the
        // focus listener list.
        if (getActivity() instanceof FormCompletionActivity) {
            ((FormCompletionActivity) getActivity()).removeWindowFocusChangedListener(this);
        }
        super.onDetach();
    }
}
