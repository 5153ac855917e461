/*
 * Binds FormFilterView's fields by looking up each required view by id in the inflated layout, and
 * clears them again in unbind. The binding remembers its target only until unbind, so a second
 * unbind call throws.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class FormFilterView_ViewBinding implements Unbinder {
  public FormFilterView target;

  @UiThread
  public FormFilterView_ViewBinding(FormFilterView target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or of another
    // type.
    target.allForms = Utils.findRequiredViewAsType(source, R.id.all_forms, "field 'allForms'", TextView.class);
    target.yourForms = Utils.findRequiredViewAsType(source, R.id.your_forms, "field 'yourForms'", TextView.class);
    target.draftForms = Utils.findRequiredViewAsType(source, R.id.draft_forms, "field 'draftForms'", TextView.class);
    target.submissionForms = Utils.findRequiredViewAsType(source, R.id.submission_forms, "field 'submissionForms'", TextView.class);
    target.formFilterView = Utils.findRequiredViewAsType(source, R.id.form_filter_view, "field 'formFilterView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FormFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind call reaches the "already
    // cleared" check.
    this.target = null;

    target.allForms = null;
    target.yourForms = null;
    target.draftForms = null;
    target.submissionForms = null;
    target.formFilterView = null;
  }
}
