/*
 * Fills the ImageSourcePicker's camera, gallery and cancel fields from the view tree under source,
 * looking each one up by id and casting it to RelativeLayout. unbind sets them back to null, and a
 * second unbind throws because the first one clears the target reference.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class ImageSourcePicker_ViewBinding implements Unbinder {
  public ImageSourcePicker target;

  public ImageSourcePicker_ViewBinding(ImageSourcePicker target, View source) {
    this.target = target;

    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", RelativeLayout.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageSourcePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.gallery = null;
    target.cancel = null;
  }
}
