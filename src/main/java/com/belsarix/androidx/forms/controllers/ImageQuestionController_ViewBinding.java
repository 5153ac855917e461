/*
 * Binds the six view fields of ImageQuestionController to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class ImageQuestionController_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public ImageQuestionController target;

    public ImageQuestionController_ViewBinding(ImageQuestionController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // a different type.
        target.imageAnswerView = Utils.findRequiredViewAsType(source, R.id.imageAnswerView, "field 'imageAnswerView'", ImageView.class);
        target.cameraText = Utils.findRequiredViewAsType(source, R.id.cameraText, "field 'cameraText'", TextView.class);
        target.galleryText = Utils.findRequiredViewAsType(source, R.id.galleryText, "field 'galleryText'", TextView.class);
        target.captureOptionsLayout = Utils.findRequiredViewAsType(source, R.id.captureOptionsLayout, "field 'captureOptionsLayout'", Group.class);
        target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.cameraIcon, "field 'cameraIcon'", ImageView.class);
        target.galleryIcon = Utils.findRequiredViewAsType(source, R.id.galleryIcon, "field 'galleryIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageQuestionController target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields are nulled.
        this.target = null;

        target.imageAnswerView = null;
        target.cameraText = null;
        target.galleryText = null;
        target.captureOptionsLayout = null;
        target.cameraIcon = null;
        target.galleryIcon = null;
    }
}
