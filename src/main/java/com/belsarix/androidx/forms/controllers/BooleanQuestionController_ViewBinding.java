/*
 * Connects a BooleanQuestionController to its inflated view and later lets go of it. The
 * constructor looks up the view with id boolean_control, fails if it is missing or is not a
 * BooleanControl, and stores it in the controller's field. unbind sets that field back to null.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.presentation.views.BooleanControl;
import com.belsarix.androidx.forms.R;

public class BooleanQuestionController_ViewBinding implements Unbinder {
  public BooleanQuestionController target;

  public BooleanQuestionController_ViewBinding(BooleanQuestionController target, View source) {
    this.target = target;

    target.booleanControl = Utils.findRequiredViewAsType(source, R.id.boolean_control, "field 'booleanControl'", BooleanControl.class);
  }

  @Override
  public void unbind() {
    BooleanQuestionController target = this.target;
    // A second call finds target already null and throws, so unbind works only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booleanControl = null;
  }
}
