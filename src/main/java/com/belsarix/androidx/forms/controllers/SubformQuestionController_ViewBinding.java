/*
 * Links SubformQuestionController to its inflated layout by looking up its three views with a type
 * check. unbind clears them and this object's hold on the controller, and a second unbind throws.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle;

public class SubformQuestionController_ViewBinding implements Unbinder {
  public SubformQuestionController target;

  @UiThread
  public SubformQuestionController_ViewBinding(SubformQuestionController target, View source) {
    this.target = target;

    // Each typed lookup checks both that the id exists and that the view has the expected class,
    // so a wrong layout fails at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FormProgressCircle.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.subform_preview, "field 'preview'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.edit_subform, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubformQuestionController target = this.target;
    // Clearing target before the fields means a repeated call fails fast instead of nulling fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.preview = null;
    target.layout = null;
  }
}
