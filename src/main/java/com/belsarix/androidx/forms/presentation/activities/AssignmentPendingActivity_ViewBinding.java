/*
 * Finds the views of AssignmentPendingActivity in the given root view and stores them in the
 * activity's fields; unbind later sets those fields back to null.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class AssignmentPendingActivity_ViewBinding implements Unbinder {
  private AssignmentPendingActivity target;

  @UiThread
  public AssignmentPendingActivity_ViewBinding(AssignmentPendingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the root view lacks the id or the view has another type;
    // the quoted field name appears in that error.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.quickTipInfoText = Utils.findRequiredViewAsType(source, R.id.quick_tip_info_text, "field 'quickTipInfoText'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);
    target.adminSignInButton = Utils.findRequiredViewAsType(source, R.id.admin_sign_in, "field 'adminSignInButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentPendingActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields are nulled, so the binding
    // keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.info = null;
    target.quickTipInfoText = null;
    target.cancelButton = null;
    target.adminSignInButton = null;
  }
}
