/*
 * Shows the questions of one compound answer, found at the intent's answer path in the loaded form
 * submission, using the question screen machinery of QuestionsActivity. Once the submission
 * arrives, showQuestions builds one controller and view per member answer, optionally shows
 * validation, and scrolls back to the previously visible question. When the compound answer
 * belongs to a repeatable answer, a bottom bar shows its row number. The bar opens the previous
 * row, the next row or a newly created one by restarting this activity with that row's path.
 */
package com.belsarix.androidx.forms.ui.forms.nested;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.paths.PathExpressionKt;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache;
import com.belsarix.androidx.forms.ui.forms.QuestionsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The questions of a subform, or of one row of a repeat. For a row, the bottom bar moves to the
 * previous or next row and adds a new one.
 */
public class FormCompoundQuestionActivity extends QuestionsActivity {
    /**
     * Intent extra keys for the path of the compound answer, the toolbar title, and whether
     * validation errors show at once.
     */
    public static final String ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerPath";
    public static final String ANSWER_TITLE = "com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerTitle";
    public static final String VALIDATING = "com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.validating";

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    FormCompoundQuestionActivityViewModel viewModel;
    CompoundAnswer answer;
    private LinearLayout questionsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String answerPath = getIntent().getStringExtra(ANSWER_PATH);
        // Without a path nothing can be shown, so the screen closes before building any views.
        if (answerPath == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_form_compound_question);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getIntent().getStringExtra(ANSWER_TITLE));
        // scrollView and topOfQuestionsMarkerView are inherited fields, set here before
        // showQuestions scrolls.
        scrollView = findViewById(R.id.RepeatQuestionsScrollView);
        topOfQuestionsMarkerView = findViewById(R.id.TopOfRepeatMarkerView);
        questionsView = findViewById(R.id.RepeatQuestionsView);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(FormCompoundQuestionActivityViewModel.class);
        viewModel.getFormSubmission().observe(this, submission -> {
            FormSubmission active = submission.orNull();
            // answer stays null until the questions are built, so later submission emissions don't
            // add the views twice; a submission that hasn't loaded yet is skipped.
            if (active != null && answer == null) {
                CompoundAnswer found = findCompoundAnswer(active, answerPath);
                // A path that doesn't resolve, or that holds no compound answer, closes the
                // screen.
                if (found == null) {
                    finish();
                } else {
                    showQuestions(found);
                }
            }
        });
    }

    private static CompoundAnswer findCompoundAnswer(FormSubmission submission, String answerPath) {
        StaticPath path = StaticPathCache.INSTANCE.get(answerPath);
        if (path == null) {
            return null;
        }
        List<CompoundAnswer> answers = PathExpressionKt.findAnswersAtPath(submission, path, CompoundAnswer.class);
        return answers.isEmpty() ? null : answers.get(0);
    }

    private void showQuestions(CompoundAnswer compoundAnswer) {
        answer = compoundAnswer;
        controllers = new ArrayList<>();
        // Creates one controller per member answer, in the order the member map iterates; each
        // adds its view below the previous one.
        for (VariableAnswer member : compoundAnswer.getMemberAnswers().values()) {
            QuestionController controller = member.createController();
            controllers.add(controller);
            questionsView.addView(controller.onCreateView(this, questionsView, this, this));
        }
        // With VALIDATING set, every controller updates its validation right away.
        if (getIntent().getBooleanExtra(VALIDATING, false)) {
            for (QuestionController controller : controllers) {
                controller.updateValidation();
            }
        }
        bindRepeatNavigation(compoundAnswer);
        scrollToPreviouslyVisibleQuestion();
    }

    private void bindRepeatNavigation(CompoundAnswer compoundAnswer) {
        View navigation = findViewById(R.id.repeat_questions_bottom_nav);
        // A compound answer whose parent isn't a RepeatableAnswer has no rows, so the bar is
        // hidden.
        if (!(compoundAnswer.getAnswerToParentQuestion() instanceof RepeatableAnswer)) {
            navigation.setVisibility(View.GONE);
            return;
        }
        final RepeatableAnswer repeatableAnswer = (RepeatableAnswer) compoundAnswer.getAnswerToParentQuestion();
        final int index = repeatableAnswer.indexOfAnswer(compoundAnswer);
        final int count = repeatableAnswer.getAnswers().size();
        // The label counts from one: the third of five rows reads "3 / 5".
        navigation.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.repeatQuestionIndex)).setText((index + 1) + " / " + count);

        View previous = findViewById(R.id.repeat_questions_bottom_nav_previous);
        // INVISIBLE keeps the button's space, so the bar's layout stays put on the first and last
        // row; the answer list is read again at click time.
        previous.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        previous.setOnClickListener(v -> openCompoundAnswer(repeatableAnswer.getAnswers().get(index - 1)));

        View next = findViewById(R.id.repeat_questions_bottom_nav_next);
        next.setVisibility(index < count - 1 ? View.VISIBLE : View.INVISIBLE);
        next.setOnClickListener(v -> openCompoundAnswer(repeatableAnswer.getAnswers().get(index + 1)));

        // Add creates a new row in the repeat and opens it at once.
        findViewById(R.id.compoundQuestionAdd).setOnClickListener(v -> openCompoundAnswer(repeatableAnswer.createNewAnswer()));
    }

    private void openCompoundAnswer(CompoundAnswer other) {
        // Copying the current intent keeps the title and VALIDATING extras and changes only the
        // path. This screen finishes, so Back from the new row skips it.
        Intent intent = new Intent(getIntent());
        intent.putExtra(ANSWER_PATH, other.getPath());
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
