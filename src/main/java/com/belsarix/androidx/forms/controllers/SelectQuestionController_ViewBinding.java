/*
 * Binds the two views SelectQuestionController uses, the select widget and the inline list, from a
 * layout by id, and nulls them again on unbind(). ButterKnife.bind(this, view) in the controller
 * creates this binding, and each lookup throws if its id is missing or the view has another type.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.views.AutofitRecyclerView;
import com.belsarix.androidx.forms.presentation.views.SuperSelectView;

public class SelectQuestionController_ViewBinding implements Unbinder {
  public SelectQuestionController target;

  public SelectQuestionController_ViewBinding(SelectQuestionController target, View source) {
    this.target = target;

    target.superSelectView = Utils.findRequiredViewAsType(source, R.id.super_select_view, "field 'superSelectView'", SuperSelectView.class);
    target.inlineSelectList = Utils.findRequiredViewAsType(source, R.id.inline_select_list, "field 'inlineSelectList'", AutofitRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectQuestionController target = this.target;
    // A repeated unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superSelectView = null;
    target.inlineSelectList = null;
  }
}
