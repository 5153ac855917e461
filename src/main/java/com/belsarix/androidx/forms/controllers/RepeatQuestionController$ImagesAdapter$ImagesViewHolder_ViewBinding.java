/*
 * Looks up the four child views of an image row inside the given item view and assigns them to the
 * view holder's fields, and clears those fields again on unbind. The constructor does every lookup
 * at once and fails if a required view is missing, so the row layout must contain all four ids.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class RepeatQuestionController$ImagesAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  public RepeatQuestionController.ImagesAdapter.ImagesViewHolder target;

  public RepeatQuestionController$ImagesAdapter$ImagesViewHolder_ViewBinding(
      RepeatQuestionController.ImagesAdapter.ImagesViewHolder target, View source) {
    this.target = target;

    target.itemMultiImageIv = Utils.findRequiredViewAsType(source, R.id.itemMultiImageIv, "field 'itemMultiImageIv'", ImageView.class);
    target.itemMultiImageNumber = Utils.findRequiredViewAsType(source, R.id.itemMultiImageNumber, "field 'itemMultiImageNumber'", TextView.class);
    target.itemMultiImageDelete = Utils.findRequiredView(source, R.id.itemMultiImageDelete, "field 'itemMultiImageDelete'");
    target.itemMultiImageBadge = Utils.findRequiredView(source, R.id.itemMultiImageBadge, "field 'itemMultiImageBadge'");
  }

  @Override
  public void unbind() {
    RepeatQuestionController.ImagesAdapter.ImagesViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMultiImageIv = null;
    target.itemMultiImageNumber = null;
    target.itemMultiImageDelete = null;
    target.itemMultiImageBadge = null;
  }
}
