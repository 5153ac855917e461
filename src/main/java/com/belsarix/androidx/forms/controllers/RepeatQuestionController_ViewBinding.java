/*
 * Connects the views of an inflated layout to the matching fields of a RepeatQuestionController
 * and later cuts those links. The constructor looks up ten views by resource id and stores each
 * one in a field of the target. unbind() nulls the same fields so the controller stops holding the
 * view tree. Each binding can be unbound once, because unbind() clears its own target reference
 * first.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;
import com.mikepenz.iconics.view.IconicsImageView;

public class RepeatQuestionController_ViewBinding implements Unbinder {
  public RepeatQuestionController target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent from source. The
   * AsType variants also check the view's class, so a layout that lacks any of these ids fails
   * here rather than later.
   */
  public RepeatQuestionController_ViewBinding(RepeatQuestionController target, View source) {
    this.target = target;

    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.searchActionClear = Utils.findRequiredView(source, R.id.searchActionClear, "field 'searchActionClear'");
    target.searchActionBarCode = Utils.findRequiredView(source, R.id.searchActionBarCode, "field 'searchActionBarCode'");
    target.answersRecyclerView = Utils.findRequiredViewAsType(source, R.id.answersRecyclerView, "field 'answersRecyclerView'", RecyclerView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", ViewGroup.class);
    target.repeating = Utils.findRequiredViewAsType(source, R.id.repeating, "field 'repeating'", IconicsImageView.class);
    target.addItemText = Utils.findRequiredViewAsType(source, R.id.addItemText, "field 'addItemText'", TextView.class);
    target.repeatQuestionIndexStub = Utils.findRequiredViewAsType(source, R.id.repeat_question_index_stub, "field 'repeatQuestionIndexStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    RepeatQuestionController target = this.target;
    // A second unbind() lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.imagesRecyclerView = null;
    target.searchEditText = null;
    target.searchActionClear = null;
    target.searchActionBarCode = null;
    target.answersRecyclerView = null;
    target.addButton = null;
    target.repeating = null;
    target.addItemText = null;
    target.repeatQuestionIndexStub = null;
  }
}
