/*
 * Looks up the six child views of a BooleanControl by id inside a source view and assigns them to
 * the control's public fields. Utils fails when a required view is missing or has the wrong type.
 * unbind clears those fields again.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class BooleanControl_ViewBinding implements Unbinder {
  public BooleanControl target;

  /**
   * Every lookup goes through a required-view helper, so a layout lacking any of the six ids fails
   * here rather than leaving a null field.
   */
  public BooleanControl_ViewBinding(BooleanControl target, View source) {
    this.target = target;

    target.booleanYesText = Utils.findRequiredViewAsType(source, R.id.boolean_yes_text, "field 'booleanYesText'", TextView.class);
    target.booleanYesCircle = Utils.findRequiredView(source, R.id.boolean_yes_circle_view, "field 'booleanYesCircle'");
    target.booleanYesLayout = Utils.findRequiredViewAsType(source, R.id.boolean_yes_layout, "field 'booleanYesLayout'", RelativeLayout.class);
    target.booleanNoText = Utils.findRequiredViewAsType(source, R.id.boolean_no_text, "field 'booleanNoText'", TextView.class);
    target.booleanNoCircle = Utils.findRequiredView(source, R.id.boolean_no_circle_view, "field 'booleanNoCircle'");
    target.booleanNoLayout = Utils.findRequiredViewAsType(source, R.id.boolean_no_layout, "field 'booleanNoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BooleanControl target = this.target;
    // target is nulled on the first call, so unbinding a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booleanYesText = null;
    target.booleanYesCircle = null;
    target.booleanYesLayout = null;
    target.booleanNoText = null;
    target.booleanNoCircle = null;
    target.booleanNoLayout = null;
  }
}
