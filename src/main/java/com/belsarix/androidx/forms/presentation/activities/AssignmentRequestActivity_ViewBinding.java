/*
 * Finds the toolbar, both text fields and the submit button of AssignmentRequestActivity in the
 * given root view and stores them in its fields; unbind sets those fields back to null.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class AssignmentRequestActivity_ViewBinding implements Unbinder {
  private AssignmentRequestActivity target;

  @UiThread
  public AssignmentRequestActivity_ViewBinding(AssignmentRequestActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the error.
    target.operatorEditText = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operatorEditText'", EditText.class);
    target.orgKeyEditText = Utils.findRequiredViewAsType(source, R.id.org_key, "field 'orgKeyEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentRequestActivity target = this.target;
    // Calling unbind a second time throws. The target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorEditText = null;
    target.orgKeyEditText = null;
    target.submitButton = null;
    target.toolbar = null;
  }
}
