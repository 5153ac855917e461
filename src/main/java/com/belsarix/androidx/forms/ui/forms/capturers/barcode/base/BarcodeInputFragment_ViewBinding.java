/*
 * Looks up each view of a BarcodeInputFragment by ID and assigns it to the matching field,
 * throwing if a required view is missing or of the wrong type. Cancel and save taps go through
 * debouncing listeners to closeBarcodeFragment and saveBarcode. unbind reverses all of this.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class BarcodeInputFragment_ViewBinding implements Unbinder {
  public BarcodeInputFragment target;

  /**
   * Kept so unbind can remove the click listener that was set on this view.
   */
  public View view7f0900aa;

  public View view7f090269;

  public BarcodeInputFragment_ViewBinding(final BarcodeInputFragment target, View source) {
    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    target.barcodeEditText = Utils.findRequiredViewAsType(source, R.id.barcodeEditText, "field 'barcodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'closeBarcodeFragment'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0900aa = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so the close
    // action does not fire repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeBarcodeFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveBarcode'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveBarcode();
      }
    });
  }

  @Override
  public void unbind() {
    BarcodeInputFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.textLayout = null;
    target.barcodeEditText = null;
    target.cancel = null;
    target.save = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
