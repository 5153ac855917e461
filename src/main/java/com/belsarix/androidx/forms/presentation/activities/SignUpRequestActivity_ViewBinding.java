/*
 * Looks up the sign-up screen's views in an inflated layout and assigns them to the activity's
 * fields, then clears them again on unbind. The constructor fills every bound field, and unbind
 * sets each one back to null once.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class SignUpRequestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null and uses it to detect a second
   * call.
   */
  public SignUpRequestActivity target;

  @UiThread
  public SignUpRequestActivity_ViewBinding(SignUpRequestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // expected type, so a mismatched layout fails during binding.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.requester_name, "field 'nameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.requester_email, "field 'emailEditText'", EditText.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.requester_phone, "field 'phoneNumberEditText'", EditText.class);
    target.orgNameEditText = Utils.findRequiredViewAsType(source, R.id.requester_organisation, "field 'orgNameEditText'", EditText.class);
    target.commsConsentCheckBox = Utils.findRequiredViewAsType(source, R.id.comms_consent_checkbox, "field 'commsConsentCheckBox'", AppCompatCheckBox.class);
    target.termsAndConditionsButton = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton'", Button.class);
    target.privacyPolicyButton = Utils.findRequiredViewAsType(source, R.id.privacy_policy_button, "field 'privacyPolicyButton'", Button.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitButton'", Button.class);
    target.previousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'previousButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpRequestActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to views from a layout that has been
    // released.
    target.nameEditText = null;
    target.emailEditText = null;
    target.phoneNumberEditText = null;
    target.orgNameEditText = null;
    target.commsConsentCheckBox = null;
    target.termsAndConditionsButton = null;
    target.privacyPolicyButton = null;
    target.submitButton = null;
    target.previousButton = null;
    target.nextButton = null;
    target.toolbar = null;
    target.step = null;
    target.viewAnimator = null;
  }
}
