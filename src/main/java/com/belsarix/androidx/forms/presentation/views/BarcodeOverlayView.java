/*
 * Draws a barcode viewfinder overlay: the area outside a frame is darkened and the frame itself is
 * outlined. The frame comes from BarcodeInputConfig.imageFilterArea for the view's size. The
 * overlay is rendered once into a bitmap on the first draw, reused on later draws, and recycled
 * when the view leaves its window.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BarcodeInputConfig;

@SuppressLint({"ViewConstructor"})
public final class BarcodeOverlayView extends View {

    public final BarcodeInputConfig barcodeConfig;

    public Bitmap overlayBitmap;

    public Paint overlayPaint;

    public BarcodeOverlayView(BarcodeInputConfig barcodeConfig, Context scopeContext) {
        super(scopeContext);

        this.barcodeConfig = barcodeConfig;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Built lazily on the first draw, when the view's width and height are known.
        if (overlayBitmap == null) {
            buildOverlay();
        }

        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, overlayPaint);
        }
    }

    public final void buildOverlay() {
        // The bitmap matches the view size at that moment and is not rebuilt on later size
        // changes.
        Bitmap tempBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        overlayPaint = new Paint();
        Canvas tempCanvas = new Canvas(tempBitmap);

        drawViewfinder(tempCanvas);
        overlayBitmap = tempBitmap;
    }

    public final void drawViewfinder(Canvas canvas) {
        Rect frame = barcodeConfig.imageFilterArea(getWidth(), getHeight());

        // Clipping the frame out lets drawColor darken only the surrounding area; save and restore
        // undo the clip so the outline below can be drawn over the frame.
        canvas.save();
        // clipOutRect exists from API 26; older versions get the same result from a DIFFERENCE
        // clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(frame);
        } else {
            canvas.clipRect(frame, Region.Op.DIFFERENCE);
        }

        canvas.drawColor(0xAF000100);
        canvas.restore();

        drawViewFinderSquare(canvas, frame);
    }

    public final void drawViewFinderSquare(Canvas tempCanvas, Rect frame) {
        Paint p = new Paint(Paint.DITHER_FLAG);
        p.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the frame edges, so half of its width falls inside the frame.
        p.setStrokeWidth(10);
        p.setColor(0xFF005FFD);
        tempCanvas.drawRect(frame, p);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }

        // Clearing the reference makes the next draw after reattachment build a new bitmap instead
        // of using a recycled one.
        overlayBitmap = null;
    }
}
