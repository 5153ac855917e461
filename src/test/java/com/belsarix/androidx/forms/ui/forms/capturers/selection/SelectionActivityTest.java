/*
 * Robolectric tests of the selection screen over one select question with twelve fruit options.
 * answer() builds the form with any extra question attributes and gives each option a lower-case
 * value, and open() starts the activity on that answer. search() sets the toolbar query and lets
 * the filter run, and tap() lays out the list so that a row view exists to click. The tests cover
 * several picks made under a search filter and kept until submit, and a single choice limited by a
 * filter formula that ends the screen on tap and can then be cleared.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.BitSetAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    private static final String[] FRUITS = {"Apple", "Apricot", "Banana", "Cherry", "Date", "Fig", "Grape",
            "Kiwi", "Lemon", "Mango", "Melon", "Peach"};

    private static BitSetAnswer answer(Map<String, String> extra) throws Exception {
        CaptureForms forms = new CaptureForms();
        // The extra map becomes the question's attributes, here "multiselect" or "optionsfilter".
        long question = forms.question(null, "fruit", "/data/fruit", "dm:select", extra);
        for (String fruit : FRUITS) {
            // Each option is shown by its label and stored by its lower-case value, which the
            // filter formula in the second test reads.
            forms.option(question, fruit, fruit.toLowerCase());
        }
        FormSubmission submission = forms.start();
        return (BitSetAnswer) submission.getMemberAnswers().get("fruit");
    }

    private static SelectionActivity open(BitSetAnswer answer) {
        SelectionActivity activity = Robolectric.buildActivity(SelectionActivity.class, CaptureForms.intent(
                SelectionActivity.class, SelectionActivity.EXTRA_ANSWER_PATH, answer)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void search(SelectionActivity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(text, false);
        // Advancing the main looper by 200 ms runs work that the query posted up to that far
        // ahead; the item counts checked after a search depend on it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void tap(ListView list, int position) {
        // A ListView has no child views until it is measured and laid out, so it gets one exactly
        // sized pass before the tapped row is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void choosesTwoOptionsAfterSearchInLongList() throws Exception {
        BitSetAnswer answer = answer(Collections.singletonMap("multiselect", "true"));
        SelectionActivity activity = open(answer);
        ListView list = activity.findViewById(R.id.SelectList);
        assertEquals(FRUITS.length, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.clear_fab).getVisibility());

        search(activity, "ap");
        // Apple, Apricot, Grape
        assertEquals(3, list.getAdapter().getCount());
        // In the filtered list, positions 1 and 2 are Apricot and Grape, which sit at indexes 1
        // and 6 of FRUITS.
        tap(list, 1);
        tap(list, 2);
        search(activity, "");
        assertEquals(FRUITS.length, list.getAdapter().getCount());
        // Clearing the search keeps the picks on screen, but nothing reaches the answer before
        // submit.
        assertTrue(answer.getBitSetValue().isEmpty());

        activity.findViewById(R.id.submitFab).performClick();
        assertTrue(activity.isFinishing());
        // BitSet prints as "{1, 6}", so the braces are swapped for brackets before the compare.
        assertEquals("[1, 6]", answer.getBitSetValue().toString().replace("{", "[").replace("}", "]"));
    }

    @Test
    public void singleChoiceFollowsFilterFormulaAndClears() throws Exception {
        // The formula keeps the options whose value has five letters: six of the twelve fruits.
        BitSetAnswer answer = answer(Collections.singletonMap("optionsfilter", "strlen({../fruit}) = 5"));
        SelectionActivity activity = open(answer);
        ListView list = activity.findViewById(R.id.SelectList);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // apple, mango, melon, peach, grape, lemon
        assertEquals(6, list.getAdapter().getCount());
        // In single-choice mode there is no submit button, because the tap itself ends the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.submitFab).getVisibility());

        // Position 2 of the filtered list, in FRUITS order, is Lemon, which is FRUITS index 8.
        tap(list, 2);
        assertTrue(activity.isFinishing());
        assertTrue(answer.getBitSetValue().get(8));

        // A second screen opened on the same answer empties it through the clear button and
        // finishes.
        SelectionActivity again = open(answer);
        again.findViewById(R.id.clear_fab).performClick();
        assertTrue(again.isFinishing());
        assertTrue(answer.getBitSetValue().isEmpty());
    }
}
