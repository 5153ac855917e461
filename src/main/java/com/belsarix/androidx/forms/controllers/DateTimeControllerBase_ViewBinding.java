/*
 * Connects a DateTimeControllerBase to its inflated view and releases it again. The constructor
 * looks up the view with id super_edit_text, fails if it is missing or is not an IconEditText, and
 * assigns superEditText. unbind nulls that field and throws if it is called a second time.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.presentation.views.IconEditText;
import com.belsarix.androidx.forms.R;

public class DateTimeControllerBase_ViewBinding implements Unbinder {
  public DateTimeControllerBase target;

  public DateTimeControllerBase_ViewBinding(DateTimeControllerBase target, View source) {
    this.target = target;

    target.superEditText = Utils.findRequiredViewAsType(source, R.id.super_edit_text, "field 'superEditText'", IconEditText.class);
  }

  @Override
  public void unbind() {
    DateTimeControllerBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superEditText = null;
  }
}
