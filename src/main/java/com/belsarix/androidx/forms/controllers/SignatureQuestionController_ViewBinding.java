/*
 * Binds the six views SignatureQuestionController uses from a layout by id, and nulls them on
 * unbind(). ButterKnife.bind(this, view) in the controller creates this binding. Each lookup
 * throws IllegalStateException naming the field if its id is missing or the view has another type.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class SignatureQuestionController_ViewBinding implements Unbinder {
  public SignatureQuestionController target;

  public SignatureQuestionController_ViewBinding(SignatureQuestionController target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.imageOption = Utils.findRequiredViewAsType(source, R.id.image_option, "field 'imageOption'", LinearLayout.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", ImageView.class);
    target.signatureLayout = Utils.findRequiredViewAsType(source, R.id.signature_layout, "field 'signatureLayout'", LinearLayout.class);
    target.signaturePreview = Utils.findRequiredViewAsType(source, R.id.signature_preview, "field 'signaturePreview'", RelativeLayout.class);
    target.signatureIcon = Utils.findRequiredViewAsType(source, R.id.signature_icon, "field 'signatureIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignatureQuestionController target = this.target;
    // A second unbind() fails here because the first call cleared target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.imageOption = null;
    target.signature = null;
    target.signatureLayout = null;
    target.signaturePreview = null;
    target.signatureIcon = null;
  }
}
