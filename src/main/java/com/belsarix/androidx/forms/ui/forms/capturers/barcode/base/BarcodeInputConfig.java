/*
 * Settings for a barcode capture: whether only one-dimensional codes count, whether manual entry
 * is allowed, and which preview region to scan.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.base;

import android.graphics.Rect;

public interface BarcodeInputConfig {

    boolean isOneDimensionalOnly();
    boolean isManuallyOverridable();
    Rect imageFilterArea(int previewWidth, int previewHeight);
}
