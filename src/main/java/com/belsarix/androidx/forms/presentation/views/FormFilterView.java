/*
 * Shows four text buttons as a mutually exclusive form filter and highlights the one that was
 * picked. init inflates the layout, binds the views with ButterKnife, gathers the buttons into a
 * list and makes the view itself their click handler. On a click, setActiveFilter restyles the
 * buttons, and the registered listener then gets the clicked view's id. The class is marked
 * deprecated.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.listeners.OnFormFilterClickedListener;
import com.belsarix.androidx.forms.presentation.util.FontCache;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FormFilterView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.all_forms)
    public TextView allForms;
    @BindView(R.id.your_forms)
    public TextView yourForms;
    @BindView(R.id.draft_forms)
    public TextView draftForms;
    @BindView(R.id.submission_forms)
    public TextView submissionForms;
    @BindView(R.id.form_filter_view)
    public RelativeLayout formFilterView;

    public OnFormFilterClickedListener onFormFilterClickedListener;

    public List<TextView> buttons;

    public FormFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View component = inflater.inflate(R.layout.form_filter_view, this, true);

        // Binding has to happen before the list is built, because the button fields are null until
        // then.
        ButterKnife.bind(this, component);

        buttons = new ArrayList<>();
        buttons.add(allForms);
        buttons.add(yourForms);
        buttons.add(draftForms);
        buttons.add(submissionForms);

        for (TextView button : buttons) {
            button.setOnClickListener(this);
        }
        // Starts with the "all forms" button highlighted; reset goes back to this same state.
        setActiveFilter(R.id.all_forms);
    }

    @Override
    public void onClick(View v) {
        setActiveFilter(v.getId());
        // The listener is called without a null check, so setOnFormFilterClickedListener must be
        // called before the user can click.
        onFormFilterClickedListener.onFilterOptionClicked(v.getId());
    }

    /**
     * The button whose id matches gets the normal typeface and the blue colour, then theming;
     * every other button is dimmed. An id that matches no button leaves all four dimmed.
     */
    public void setActiveFilter(@IdRes int clickedButtonId) {
        for (TextView button : buttons) {
            if (button.getId() == clickedButtonId) {
                button.setTypeface(FontCache.get("sans-serif", Typeface.NORMAL));
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.base_blue));
                Theme.configureTextView(getContext(), button);
            } else {
                button.setTypeface(FontCache.get("sans-serif-light", Typeface.NORMAL));
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.base_secondary));
            }
        }
    }

    public void reset() {
        setActiveFilter(R.id.all_forms);
    }

    public void setOnFormFilterClickedListener(OnFormFilterClickedListener onFormFilterClickedListener) {
        this.onFormFilterClickedListener = onFormFilterClickedListener;
    }
}
