/*
 * Barcode capture settings held in two public flags. The scan region is centred and depends on the
 * code type: a wide, shorter band for one-dimensional codes, or a square for others.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.base;

import android.graphics.Rect;

public class SimpleBarcodeInputConfig implements BarcodeInputConfig {

    public boolean isOneDimensionalOnly;
    public boolean isManuallyOverridable;

    @Override
    public boolean isOneDimensionalOnly() {
        return isOneDimensionalOnly;
    }

    @Override
    public boolean isManuallyOverridable() {
        return isManuallyOverridable;
    }

    @Override
    public Rect imageFilterArea(int previewWidth, int previewHeight) {
        // The shape of the scan region follows the one-dimensional flag.
        return isOneDimensionalOnly() ?
                oneDImageFilterArea(previewWidth, previewHeight) :
                twoDImageFilterArea(previewWidth, previewHeight);
    }

    /**
     * Centred band half the preview height and four fifths of its width. For example, a 1000x600
     * preview gives height 300, width 800, left 100 and top 150, so Rect(100, 150, 900, 450).
     */
    public final Rect oneDImageFilterArea(int previewWidth, int previewHeight) {
        int height = previewHeight / 2;
        int width = 4 * previewWidth / 5;
        int left = (previewWidth - width) / 2;
        int top = (previewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Centred square whose side is 90% of the shorter preview side. For example, a 1000x600
     * preview gives a side of 540, left 230 and top 30, so Rect(230, 30, 770, 570).
     */
    public final Rect twoDImageFilterArea(int previewWidth, int previewHeight) {
        int minimumDimension = Math.min(previewWidth, previewHeight);
        int square = minimumDimension * 9 / 10;
        int left = (previewWidth - square) / 2;
        int top = (previewHeight - square) / 2;
        return new Rect(left, top, left + square, top + square);
    }
}
