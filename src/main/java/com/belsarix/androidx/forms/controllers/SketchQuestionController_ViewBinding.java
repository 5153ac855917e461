/*
 * Links SketchQuestionController to its inflated layout by assigning its eight view fields, and
 * removes that link again on unbind. The constructor looks up each id in the source view, and the
 * typed lookups also check the view's class. unbind nulls every field so the controller's null
 * guards treat the views as gone.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class SketchQuestionController_ViewBinding implements Unbinder {
  public SketchQuestionController target;

  @UiThread
  public SketchQuestionController_ViewBinding(SketchQuestionController target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.question_description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageName = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'imageName'", TextView.class);
    target.imageInfo = Utils.findRequiredViewAsType(source, R.id.image_info, "field 'imageInfo'", TextView.class);
    target.sketchIcon = Utils.findRequiredViewAsType(source, R.id.sketch_icon, "field 'sketchIcon'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.sketchEmptyGroup = Utils.findRequiredView(source, R.id.sketch_empty_group, "field 'sketchEmptyGroup'");
    target.sketchContentGroup = Utils.findRequiredView(source, R.id.sketch_content_group, "field 'sketchContentGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SketchQuestionController target = this.target;
    // A second unbind throws; target is cleared first so this object no longer holds the
    // controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes checks such as sketchEmptyGroup == null in the controller
    // see the view as released.
    target.description = null;
    target.image = null;
    target.imageName = null;
    target.imageInfo = null;
    target.sketchIcon = null;
    target.root = null;
    target.sketchEmptyGroup = null;
    target.sketchContentGroup = null;
  }
}
