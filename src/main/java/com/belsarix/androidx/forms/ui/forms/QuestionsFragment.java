/*
 * Keeps a scrollable list of question views positioned across recreation and focus changes. On
 * save it stores the identifier of the first controller that reports itself visible, and on
 * restore it puts that identifier in questionToMakeVisible. When the window regains focus it hides
 * the keyboard and animates scrollView to that question. It then checks on a later post whether
 * the question is visible, retrying until it is or the target cannot be found. Subclasses must
 * assign scrollView, controllers, topOfQuestionsMarkerView and answerPath, and every method
 * returns early while the fields it needs are null.
 */
package com.belsarix.androidx.forms.ui.forms;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.presentation.listeners.OnWindowFocusChangedListener;
import com.belsarix.androidx.forms.util.KotlinUtils;
import com.belsarix.androidx.forms.util.Utils;

import dagger.android.support.DaggerFragment;

import java.util.ConcurrentModificationException;
import java.util.List;

public abstract class QuestionsFragment extends DaggerFragment implements OnWindowFocusChangedListener {

    /**
     * Bundle key for the identifier of the question that was topmost when state was saved.
     */
    private static final String KEY_FIRST_VISIBLE_QUESTION =
            "QuestionsActivityFirstVisibleQuestionKey";
    public String answerPath;
    public ScrollView scrollView;
    /**
     * Identifier of a question still waiting to be scrolled into view; null or empty means nothing
     * is pending, and it is cleared once the question is visible or cannot be reached.
     */
    public String questionToMakeVisible;
    /**
     * Searched in list order, so the first visible entry in this list is what counts as the
     * topmost question.
     */
    public List<QuestionController> controllers;
    public View topOfQuestionsMarkerView;

    public QuestionsFragment() {
    }

    public QuestionsFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on tablets is the window resized for the soft keyboard instead of keeping the
        // default input mode.
        if (getActivity() != null && KotlinUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        hideKeyboardAndFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (scrollView == null) {
            return;
        }

        QuestionController firstVisibleQuestion = findTopmostVisibleQuestion();
        // A visible question alone is not enough; nothing is saved unless answerPath is also set.
        if (firstVisibleQuestion != null && answerPath != null) {
            outState.putString(KEY_FIRST_VISIBLE_QUESTION,
                    firstVisibleQuestion.getQuestionIdentifier());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved identifier is only taken when none is already pending, so a target set before
        // this point wins over the restored one.
        if (scrollView != null
                && savedInstanceState != null
                && TextUtils.isEmpty(questionToMakeVisible)) {
            questionToMakeVisible =
                    savedInstanceState.getString(KEY_FIRST_VISIBLE_QUESTION);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && getView() != null) {
            hideKeyboardAndFocus();
            scrollToPreviouslyVisibleQuestion();
        }
        // Forwarded to the subclass hook on every focus change, gained or lost, even when no view
        // exists.
        activityWindowFocusChanged(hasFocus);
    }

    /**
     * Moves focus to the marker view at the top of the questions and hides the soft keyboard.
     */
    public final void hideKeyboardAndFocus() {
        if (topOfQuestionsMarkerView == null) {
            return;
        }

        // Focus goes to the marker before the activity check, so it moves away from any input
        // field even if no keyboard can be hidden.
        topOfQuestionsMarkerView.requestFocus();
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(topOfQuestionsMarkerView.getWindowToken(), 0);
    }

    public final QuestionController findTopmostVisibleQuestion() {
        if (scrollView == null || controllers == null) {
            return null;
        }

        // getHitRect fills the scroll view's bounds in its parent's coordinates, and each
        // controller tests itself against those bounds.
        final Rect scrollViewBounds = new Rect();
        scrollView.getHitRect(scrollViewBounds);
        // If controllers changes during the loop, the error is logged and null is returned as if
        // no question were visible.
        try {
            for (QuestionController controller : controllers) {
                if (controller.isVisibleOnScreen(scrollViewBounds)) {
                    return controller;
                }
            }
        } catch (ConcurrentModificationException e) {
            FormsLog.logErrorLocally(getClass().getName(), "findTopmostVisibleQuestion", e);
        }
        return null;
    }

    public void scrollToQuestion(QuestionController questionController) {
        int offset = questionController.getVerticalOffsetInContainer();
        // A negative offset drops any pending target and does not scroll.
        if (offset < 0) {
            questionToMakeVisible = null;
            return;
        }
        // Animates the scrollY property to the question's offset over 1000 ms.
        ObjectAnimator.ofInt(scrollView, "scrollY", offset)
                .setDuration(1_000)
                .start();

        // The confirmation check may run before the animation ends; if the question is not yet
        // visible, it retries with questionToMakeVisible, not with this controller.
        confirmScrollingToQuestion(questionController);
    }

    public void scrollToPreviouslyVisibleQuestion() {
        if (scrollView == null || controllers == null || TextUtils.isEmpty(questionToMakeVisible)) {
            return;
        }

        QuestionController questionController = null;
        // Linear search by identifier; the first match is used.
        for (QuestionController controller : controllers) {
            if (controller.getQuestionIdentifier().equals(questionToMakeVisible)) {
                questionController = controller;
                break;
            }
        }

        // An identifier with no matching controller is dropped so it is not retried forever.
        if (questionController == null) {
            questionToMakeVisible = null;
            return;
        }

        final QuestionController qc = questionController;
        final int offset = qc.getVerticalOffsetInContainer();

        if (offset < 0) {
            questionToMakeVisible = null;
            return;
        }

        // Runs later on the view's queue, so scrollView is checked again in case it was cleared in
        // the meantime.
        Runnable scrollTo = () -> {
            if (scrollView == null) {
                return;
            }
            ObjectAnimator.ofInt(scrollView, "scrollY", offset)
                    .setDuration(1_000)
                    .start();
            confirmScrollingToQuestion(qc);
        };

        // A detached controller's view is not posted to, and questionToMakeVisible stays set, so a
        // later focus gain tries again.
        if (questionController.isAttachedToView()) {
            questionController.requireView().post(scrollTo);
        }
    }

    public final void confirmScrollingToQuestion(QuestionController questionController) {
        if (scrollView != null) {
            // Visible means the target is reached and cleared. Otherwise a new
            // scrollToPreviouslyVisibleQuestion pass is queued, so retries repeat while the
            // question stays set and off screen.
            scrollView.post(() -> {
                if (scrollView == null) {
                    return;
                }
                Rect scrollViewBounds = new Rect();
                scrollView.getHitRect(scrollViewBounds);
                if (questionController.isVisibleOnScreen(scrollViewBounds)) {
                    questionToMakeVisible = null;
                    return;
                } else {
                    scrollView.post(this::scrollToPreviouslyVisibleQuestion);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((FormCompletionActivity)context).addWindowFocusChangedListener(this);
    }

    public void configureFormBottomSpace(LinearLayout formBottomSpace) {
        if (controllers == null) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) formBottomSpace.getLayoutParams();
        // Short forms get more bottom room. For example, 4 controllers give a 300 dp bottom
        // margin, and 6 or more give 100 dp.
        if (controllers.size() < 6) {
            params.setMargins(0, 0, 0, Utils.dpToPx(300, requireContext()));
        } else {
            params.setMargins(0, 0, 0, Utils.dpToPx(100, requireContext()));
        }
        formBottomSpace.setLayoutParams(params);
    }

    /**
     * Card width is 95% of the screen width minus margin, truncated. For example, 1080 px with a
     * 40 px margin gives (1080 - 40) * 0.95 = 988.
     */
    public static int getCardWidth(float margin, Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (int) ((metrics.widthPixels - margin) * 0.95);
    }

    /**
     * Hook for subclasses that does nothing by default; it is called after the scroll handling on
     * each focus change.
     */
    public void activityWindowFocusChanged(boolean focused) {
    }
}
