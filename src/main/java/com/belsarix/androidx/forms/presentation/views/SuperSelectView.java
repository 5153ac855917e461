/*
 * Compound form field that inflates a select-style layout into itself and exposes its title,
 * input, description, error and clickable child views. Inflation and binding run inside the
 * constructor, so every bound field is set before any setter can be called. The required flag
 * decides whether hint text gets a coloured asterisk: setHint reads the flag when it is called,
 * while setIsRequired adds the asterisk to a hint that is already showing. The description and
 * error texts are shown only when their setters ask for it.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.presentation.util.Spanny;
import com.belsarix.androidx.forms.R;

public class SuperSelectView extends FrameLayout
{

    @BindView(com.belsarix.androidx.forms.R.id.clickable_layout)
    public LinearLayout clickableLayout;
    @BindView(com.belsarix.androidx.forms.R.id.description)
    public TextView      description;
    @BindView(com.belsarix.androidx.forms.R.id.errors)
    public TextView      errorText;
    @BindView(com.belsarix.androidx.forms.R.id.question_layout_hint)
    public TextView      hint;
    @BindView(com.belsarix.androidx.forms.R.id.question_layout_input)
    public TextView      input;
    @BindView(com.belsarix.androidx.forms.R.id.underbar)
    public View          underbar;
    /**
     * Boxed flag that the constructor sets to false; setHint reads it to choose between plain and
     * starred hint text.
     */
    public Boolean       required;

    public SuperSelectView(final Context context, final AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public SuperSelectView(final Context context, final AttributeSet attributeSet, final int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);

        required = false;
        init(context, attributeSet, defStyleAttr);
    }

    public final void init(final Context context, final AttributeSet attributeSet, final int defStyleAttr)
    {
        // With a parent and attachToRoot true, the inflated children are added under this
        // FrameLayout and the call returns this view, so the ids bound next are found among its
        // children.
        final View view = LayoutInflater.from(getContext())
                                        .inflate(R.layout.view_super_select, this, true);
        // Fills every @BindView field; they stay null until this call, so no setter may run before
        // it.
        ButterKnife.bind(this, view);
    }

    /**
     * The error text is made visible even when errorString is empty; null hides it.
     */
    public void setError(final String errorString)
    {
        if (errorString != null)
        {
            errorText.setVisibility(VISIBLE);
            errorText.setText(errorString);
        }
        else
        {
            errorText.setVisibility(GONE);
        }
    }

    public void setDescription(final String descriptionString)
    {
        // The description is made visible for any argument, including null or an empty string.
        description.setVisibility(VISIBLE);
        description.setText(descriptionString);
    }

    public void setHint(final String hintString)
    {
        if (required)
        {
            // Builds the hint in the question_title colour followed by an asterisk in the
            // required_indicator colour, so "Colour" shows as "Colour*"; the same spanned text
            // goes to both the input hint and the title view.
            final Spanny spanny = new Spanny();
            spanny.append(hintString, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.question_title)));
            spanny.append("*", new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.required_indicator)));
            input.setHint(spanny);
            hint.setText(spanny);
        }
        else
        {
            // Plain text with no asterisk, so calling this after the flag is cleared replaces a
            // starred hint.
            input.setHint(hintString);
            hint.setText(hintString);
        }
    }

    public TextView getEditText()
    {
        // Returns the input view either way; before binding that field is still null.
        if (input != null)
        {
            return input;
        }
        return null;
    }

    public void setIsRequired(final Boolean required)
    {
        this.required = required;

        // Works from the hint already on the input, so setHint must have run first for an asterisk
        // to appear.
        final CharSequence hint = input.getHint();
        // The asterisk is added only when the flag is true, the hint is non-empty and contains no
        // "*" yet, so repeated calls do not stack; "Size" becomes "Size*", but "A*B" is left as
        // is, and passing false never strips an existing asterisk.
        if (Boolean.TRUE.equals(required) && !TextUtils.isEmpty(hint) && !hint.toString().contains("*"))
        {
            final Spanny spanny = new Spanny();
            spanny.append(hint, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.question_title)));
            spanny.append("*", new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.required_indicator)));

            input.setHint(spanny);
            this.hint.setText(spanny);
        }
    }

    public LinearLayout getClickableLayout()
    {
        return clickableLayout;
    }

    /**
     * Returns the title view, which shows the same text as the input's hint.
     */
    public TextView geTitleTextView()
    {
        return hint;
    }

    public TextView getDescriptionTextVIew()
    {
        return description;
    }

    public TextView getValidationTextView()
    {
        return errorText;
    }
}
