/*
 * Base activity that tracks which question controller sits at the top of a scrolling form and
 * brings it back into view after a relaunch or recreation. The target identifier comes from an
 * intent extra in onCreate or from saved state on restore; whenever the window gains focus it
 * hides the keyboard and scrolls to that question, retrying through posted runnables until it is
 * on screen, then clears the identifier. Each controller's state is saved under its unique
 * identifier and handed back on restore. Subclasses set scrollView, controllers and
 * topOfQuestionsMarkerView, and most steps do nothing while these are null.
 */
package com.belsarix.androidx.forms.ui.forms;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;

import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Abstract base class for activities that contain a set of question controllers.
 * Provides lifecycle handling such as scrolling to the previously visible question
 * and restoring controller state when the activity is recreated.
 */
public abstract class QuestionsActivity extends FormTrackingActivity {

    /**
     * The same key names both the intent extra and the saved-state entry.
     */
    private static final String FIRST_VISIBLE_QUESTION_KEY = "QuestionsActivityFirstVisibleQuestionKey";
    private static final String CONTROLLERS_STATE_KEY = "QuestionsActivityControllersStateKey";

    public List<QuestionController> controllers;
    public String questionToMakeVisible;
    public NestedScrollView scrollView;
    public View topOfQuestionsMarkerView;

    @Override
    public void onStart() {
        super.onStart();
        hideKeyboardAndFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(FIRST_VISIBLE_QUESTION_KEY)) {
            questionToMakeVisible = getIntent().getStringExtra(FIRST_VISIBLE_QUESTION_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Without a scroll view nothing is saved, so a later restore gets null for both keys.
        if (scrollView == null) {
            return;
        }

        QuestionController firstVisibleQuestion = findTopmostVisibleQuestion();
        if (firstVisibleQuestion != null) {
            outState.putString(FIRST_VISIBLE_QUESTION_KEY, firstVisibleQuestion.getQuestionIdentifier());
        }

        // Nested bundle keyed by each controller's unique identifier; controllers with null state
        // are left out, and a repeated identifier overwrites the earlier entry.
        Bundle controllersToState = new Bundle();
        if (controllers != null) {
            for (QuestionController controller : controllers) {
                Bundle state = controller.getSavedState();
                if (state != null) {
                    controllersToState.putBundle(controller.getUniqueIdentifier(), state);
                }
            }
        }
        outState.putBundle(CONTROLLERS_STATE_KEY, controllersToState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Overrides any value taken from the intent in onCreate, and becomes null if nothing was
        // saved.
        questionToMakeVisible = savedInstanceState.getString(FIRST_VISIBLE_QUESTION_KEY);
        Bundle savedControllersState = savedInstanceState.getBundle(CONTROLLERS_STATE_KEY);

        // The controllers must already exist by now, since restore runs after onStart; any
        // controller without a saved entry keeps its current state.
        if (controllers != null && savedControllersState != null) {
            for (QuestionController controller : controllers) {
                Bundle savedControllerState = savedControllersState.getBundle(controller.getUniqueIdentifier());
                if (savedControllerState != null) {
                    controller.restoreState(savedControllerState);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every gain of focus, such as after a dialog closes; once the identifier is
        // cleared, only the keyboard hiding has any effect.
        if (hasFocus && scrollView != null) {
            hideKeyboardAndFocus();
            scrollToPreviouslyVisibleQuestion();
        }
    }

    @Override
    public void onSimpleBarcodeRead(String barcodeFormat, String barcodeValue) {
        if (controllers != null) {
            for (QuestionController controller : controllers) {
                controller.onSimpleBarcodeRead(barcodeFormat, barcodeValue);
            }
        }
    }

    public void hideKeyboardAndFocus() {
        if (topOfQuestionsMarkerView != null) {
            // The marker takes focus so no input field keeps it while the keyboard is hidden.
            topOfQuestionsMarkerView.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(topOfQuestionsMarkerView.getWindowToken(), 0);
            }
        }
    }

    public QuestionController findTopmostVisibleQuestion() {
        if (scrollView == null || controllers == null) {
            return null;
        }

        Rect visibleRect = new Rect();
        // The scroll view's bounds in its parent's coordinates; each controller judges its own
        // visibility against this rectangle, and the first in list order that reports itself
        // visible is returned.
        scrollView.getHitRect(visibleRect);
        try {
            for (QuestionController controller : controllers) {
                if (controller.isVisibleOnScreen(visibleRect)) {
                    return controller;
                }
            }
        } catch (ConcurrentModificationException e) {
            // A change to the list during iteration is logged and treated as no visible question.
            FormsLog.logErrorLocally(getClass().getName(), "findTopmostVisibleQuestion", e);
        }
        return null;
    }

    public void scrollToPreviouslyVisibleQuestion() {
        // Nothing to do when the views are not ready or no question is pending.
        if (scrollView == null || controllers == null || TextUtils.isEmpty(questionToMakeVisible)) {
            return;
        }

        QuestionController destinationQuestion = null;
        for (QuestionController controller : controllers) {
            if (controller.getQuestionIdentifier().equals(questionToMakeVisible)) {
                destinationQuestion = controller;
                break;
            }
        }
        // An unknown identifier is dropped so later focus events do not retry it.
        if (destinationQuestion == null) {
            questionToMakeVisible = null;
            return;
        }

        int destinationOffset = destinationQuestion.getVerticalOffsetInContainer();
        // A negative offset is taken as a question that cannot be placed, and the request is
        // abandoned.
        if (destinationOffset < 0) {
            questionToMakeVisible = null;
            return;
        }

        // Horizontal scroll stays at 0; the vertical target is the question's offset inside the
        // scroll content.
        scrollView.scrollTo(0, destinationOffset);
        confirmScrollingToQuestion(destinationQuestion);
    }

    public void confirmScrollingToQuestion(QuestionController destinationQuestion) {
        if (scrollView == null) {
            return;
        }
        // Checks again after the scroll has been applied; if the question is visible the request
        // is cleared, otherwise another full attempt is posted and the cycle repeats.
        scrollView.post(() -> {
            Rect visibleRect = new Rect();
            scrollView.getHitRect(visibleRect);
            if (destinationQuestion.isVisibleOnScreen(visibleRect)) {
                questionToMakeVisible = null;
            } else {
                scrollView.post(this::scrollToPreviouslyVisibleQuestion);
            }
        });
    }

    @SuppressWarnings("unused")
    public void setQuestionToMakeVisible(String questionIdentifier) {
        questionToMakeVisible = questionIdentifier;
    }
}
