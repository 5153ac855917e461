/*
 * Robolectric tests of the compound-question screen opened from the form. The first test uses a
 * repeat fixed at one occurrence, shown on the form as a subform with a summary preview and a
 * progress circle; fill() edits one of its questions on the subform screen and returns. The second
 * test uses an open repeat of compound rows, opens the first row's screen, steps to the next row
 * and adds a third from the last one. Each new screen is reached with follow() from the screen
 * that opened it.
 */
package com.belsarix.androidx.forms.ui.forms.nested;

import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.active;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.addRow;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.back;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.follow;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.open;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.rowText;
import static com.belsarix.androidx.forms.ui.forms.CaptureForms.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FormCompoundQuestionActivityTest {

    /** Opens the subform from the form, types into its question at the given place and goes back. */
    private static void fill(ActivityController<FormCompletionActivity> form, int question, String text)
            throws InterruptedException {
        // The edit button opens the subform, whose title must be the repeat's name "Site".
        form.get().findViewById(R.id.edit_subform).performClick();
        ActivityController<FormCompoundQuestionActivity> subform = follow(form, FormCompoundQuestionActivity.class);
        ViewGroup questions = subform.get().findViewById(R.id.RepeatQuestionsView);
        // The subform shows both of its questions, owner and phone, before any typing.
        until(() -> questions.getChildCount() == 2);
        assertEquals("Site", subform.get().getTitle().toString());
        // The row-stepping bar stays hidden on the subform screen.
        assertEquals(View.GONE, subform.get().findViewById(R.id.repeat_questions_bottom_nav).getVisibility());
        ((EditText) questions.getChildAt(question).findViewById(R.id.input)).setText(text);
        // Leaving through the home item ends the subform, and back() returns to the form.
        shadowOf(subform.get()).clickMenuItem(android.R.id.home);
        back(form, subform);
    }

    @Test
    public void subformFilledInItsScreenShowsItsCompletionOnTheForm() throws Exception {
        CaptureForms forms = new CaptureForms();
        Map<String, String> once = new HashMap<>();
        // Minimum and maximum occurrence of one make the repeat a single subform, and its preview
        // comes from the summary formula joining owner and phone with a space.
        once.put("minoccurs", "1");
        once.put("maxoccurs", "1");
        once.put("answersummary", "concat({owner}, ' ', {phone})");
        long site = forms.question(null, "Site", "/data/Site", "repeat", once);
        forms.question(site, "owner", "/data/Site/owner", "dm:string", null);
        forms.question(site, "phone", "/data/Site/phone", "dm:string", null);
        ActivityController<FormCompletionActivity> form = open(forms);
        TextView preview = form.get().findViewById(R.id.subform_preview);
        FormProgressCircle progress = form.get().findViewById(R.id.progress_bar);
        // Before any answer the preview shows the empty-subform text and the progress is 0.
        assertEquals(form.get().getString(R.string.question_subform_empty), preview.getText().toString());
        assertEquals(0, progress.getProgress());

        fill(form, 0, "Ada");
        // One of the two questions answered gives 50 and both give 100; the preview becomes "Ada",
        // then "Ada" + " " + "555 0100".
        until(() -> progress.getProgress() == 50);
        assertEquals("Ada", preview.getText().toString());

        fill(form, 1, "555 0100");
        until(() -> progress.getProgress() == 100);
        assertEquals("Ada 555 0100", preview.getText().toString());
    }

    @Test
    public void repeatRowScreenStepsToTheNextRowAndAddsOne() throws Exception {
        CaptureForms forms = new CaptureForms();
        long visits = forms.question(null, "visits", "/data/visits", "repeat", null);
        // The repeat has no attributes, so rows have no summary formula; each row is a compound
        // question holding one name question.
        long row = forms.question(visits, "visits", "/data/visits", "dm:compound", null);
        forms.question(row, "name", "/data/visits/name", "dm:string", null);
        ActivityController<FormCompletionActivity> form = open(forms);
        // Two rows are added from the form, with names typed in that order.
        addRow(form, "North gate");
        addRow(form, "South gate");
        RecyclerView rows = form.get().findViewById(R.id.answersRecyclerView);
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Without a summary formula a row is named by its place.
        assertEquals("Entry 1", rowText(rows, 0, R.id.repeat_answer_summary));

        // Clicking the first row opens its screen with the name already filled in.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<FormCompoundQuestionActivity> first = follow(form, FormCompoundQuestionActivity.class);
        until(() -> first.get().findViewById(R.id.input) != null);
        assertEquals("1 / 2", ((TextView) first.get().findViewById(R.id.repeatQuestionIndex)).getText().toString());
        assertEquals("North gate", ((EditText) first.get().findViewById(R.id.input)).getText().toString());
        // On the first of two rows the previous button is invisible.
        assertEquals(View.INVISIBLE, first.get().findViewById(R.id.repeat_questions_bottom_nav_previous).getVisibility());

        // Next ends this screen and opens the following row's screen, so the second screen is
        // followed from the first.
        first.get().findViewById(R.id.repeat_questions_bottom_nav_next).performClick();
        assertTrue(first.get().isFinishing());
        ActivityController<FormCompoundQuestionActivity> second = follow(first, FormCompoundQuestionActivity.class);
        until(() -> second.get().findViewById(R.id.input) != null);
        assertEquals("2 / 2", ((TextView) second.get().findViewById(R.id.repeatQuestionIndex)).getText().toString());
        assertEquals("South gate", ((EditText) second.get().findViewById(R.id.input)).getText().toString());
        // On the last row the next button is invisible.
        assertEquals(View.INVISIBLE, second.get().findViewById(R.id.repeat_questions_bottom_nav_next).getVisibility());

        // Add on the last row creates a third, empty row, and the repeat answer now has three
        // rows.
        second.get().findViewById(R.id.compoundQuestionAdd).performClick();
        ActivityController<FormCompoundQuestionActivity> third = follow(second, FormCompoundQuestionActivity.class);
        until(() -> third.get().findViewById(R.id.input) != null);
        assertEquals("3 / 3", ((TextView) third.get().findViewById(R.id.repeatQuestionIndex)).getText().toString());
        assertEquals("", ((EditText) third.get().findViewById(R.id.input)).getText().toString());
        assertEquals(3, ((RepeatableAnswer) active().getMemberAnswers().get("visits")).getAnswers().size());
    }
}
