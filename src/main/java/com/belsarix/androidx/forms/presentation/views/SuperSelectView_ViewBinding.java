/*
 * Looks up each bound child of a SuperSelectView by id in the given view and assigns it to the
 * matching public field, then clears those fields again on unbind. The ButterKnife required-view
 * lookups fail at once if an id is missing, so a layout without any of the six ids cannot be
 * bound.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class SuperSelectView_ViewBinding implements Unbinder
{
    public SuperSelectView target;

    public SuperSelectView_ViewBinding(final SuperSelectView target, final View view)
    {
        this.target = target;

        target.hint = Utils.findRequiredViewAsType(view, R.id.question_layout_hint, "field 'hint'", TextView.class);
        target.input = Utils.findRequiredViewAsType(view, R.id.question_layout_input, "field 'input'", TextView.class);
        target.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
        target.underbar = Utils.findRequiredView(view, R.id.underbar, "field 'underbar'");
        target.errorText = Utils.findRequiredViewAsType(view, R.id.errors, "field 'errorText'", TextView.class);
        target.clickableLayout = Utils.findRequiredViewAsType(view, R.id.clickable_layout, "field 'clickableLayout'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        final SuperSelectView target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing fields
        // twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, which is what makes a repeated call
        // hit the check above.
        this.target = null;

        target.hint = null;
        target.input = null;
        target.description = null;
        target.underbar = null;
        target.errorText = null;
        target.clickableLayout = null;
    }
}
