/*
 * Binds SigningUpActivity's two EditText fields to their layout views on construction and clears
 * them again on unbind. The instance keeps its target only until unbind runs.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class SigningUpActivity_ViewBinding implements Unbinder {

  public SigningUpActivity target;

  public SigningUpActivity_ViewBinding(SigningUpActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name labels
    // the error when it does not.
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailText'", EditText.class);
    target.orgNameText = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgNameText'", EditText.class);
  }

  @Override
  public void unbind() {
    SigningUpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.emailText = null;
    target.orgNameText = null;
  }
}
