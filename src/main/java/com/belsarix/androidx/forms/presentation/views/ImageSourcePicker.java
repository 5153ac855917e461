/*
 * Shows a bottom sheet that offers camera, gallery and cancel choices for an image question.
 * setupDialog reads the ImageQuestionModel from the "data" argument, inflates and binds the
 * layout, and disables the choices the model says are unavailable. It then wires the clicks:
 * camera and gallery dismiss the sheet before calling the listener, while cancel only dismisses.
 * The sheet is forced fully expanded when shown, and dragging it to hidden dismisses the fragment
 * through the shared callback. The caller sets the listener through setListener, and onDestroy
 * drops it, so later clicks find it null.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.listeners.ImageOptionListener;
import com.belsarix.androidx.forms.presentation.viewmodels.ImageQuestionModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ImageSourcePicker extends BottomSheetDialogFragment {

  @BindView(R.id.camera) public RelativeLayout camera;
  @BindView(R.id.gallery) public RelativeLayout gallery;
  @BindView(R.id.cancel) public RelativeLayout cancel;

  public ImageOptionListener listener;

  public ImageQuestionModel model;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    // Force the sheet to Expand instead of having a midway collapsed state
    dialog.setOnShowListener(di -> {
      BottomSheetDialog d = (BottomSheetDialog) di;
      FrameLayout bottomSheet = d.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    });

    return dialog;
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);

    model = getArguments().getParcelable("data");

    View contentView = View.inflate(getContext(), R.layout.image_source_picker, null);
    ButterKnife.bind(this, contentView);
    dialog.setContentView(contentView);

    // The content view's parent is the sheet container. Its CoordinatorLayout params carry the
    // BottomSheetBehavior, and that behavior is where the hide callback has to be attached.
    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }

    // Disabled rows still get click listeners below; setEnabled(false) is what stops them from
    // firing.
    if (!model.hasCamera()) {
      camera.setEnabled(false);
    }
    if (!model.hasGallery()) {
      gallery.setEnabled(false);
    }

    cancel.setOnClickListener(view -> dismiss());
    camera.setOnClickListener(view -> {
      // dismissAllowingStateLoss lets the dismiss go through without throwing even when the
      // fragment's state has already been saved.
      dismissAllowingStateLoss();
      if (listener != null) {
        listener.cameraButtonClicked();
      }
    });
    gallery.setOnClickListener(view -> {
      dismissAllowingStateLoss();
      if (listener != null) {
        listener.galleryButtonClicked();
      }
    });
  }

  public void setListener(ImageOptionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    listener = null;
  }

  public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismissAllowingStateLoss();
      }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {}
  };

}
