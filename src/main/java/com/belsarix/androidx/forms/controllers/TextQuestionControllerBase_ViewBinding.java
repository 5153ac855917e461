/*
 * Links TextQuestionControllerBase to its layout by looking up the required SuperEditText, and
 * clears that field again on unbind. The base controller derives editText and its title,
 * description, validation and clear views from this one bound view.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.views.SuperEditText;

public class TextQuestionControllerBase_ViewBinding implements Unbinder {
  public TextQuestionControllerBase target;

  @UiThread
  public TextQuestionControllerBase_ViewBinding(TextQuestionControllerBase target, View source) {
    this.target = target;

    // A missing or wrongly typed superEditText fails here, before onCreateQuestionView reads its
    // inner field.
    target.superEditText = Utils.findRequiredViewAsType(source, R.id.superEditText, "field 'superEditText'", SuperEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextQuestionControllerBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only superEditText is cleared here; editText is cleared separately by the controller's
    // onDestroy.
    target.superEditText = null;
  }
}
