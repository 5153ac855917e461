package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

/**
 * Scanning overlay: the area outside a centred square is dimmed, and the square gets a blue
 * outline.
 */
public class QrCodeView extends View {

  public Paint  overlayPaint;
  public Bitmap overlayBitmap;

  public QrCodeView(Context context) {
    super(context);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Built on first draw, at the size the view has then, and rebuilt whenever that size changes.
    // createBitmap rejects a zero width or height, so the view must be laid out by then.
    if (overlayBitmap == null || overlayBitmap.getWidth() != getWidth()
        || overlayBitmap.getHeight() != getHeight()) {
      buildOverlay();
    }

    canvas.drawBitmap(overlayBitmap, 0, 0, overlayPaint);
  }

  public final void buildOverlay() {
    overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    overlayPaint = new Paint();

    Canvas c = new Canvas(overlayBitmap);
    drawViewfinder(c);
  }

  /**
   * Draw the viewfinder: a dimmed area outside the scanning area and a square around the
   * scanning area. All of this is driven off of the scanning area in twoDImageFilterArea()
   */
  public final void drawViewfinder(Canvas canvas) {
    Rect twoDImageFilterArea = twoDImageFilterArea(getWidth(), getHeight());

    // dim the area outside the view finder
    canvas.save();
    // The DIFFERENCE clip limits the fill to everything outside the square. save/restore removes
    // the clip before the outline is drawn.
    canvas.clipRect(twoDImageFilterArea, Region.Op.DIFFERENCE);
    canvas.drawColor(0xAF000100);
    canvas.restore();

    // draw the square
    drawViewFinderSquare(canvas, twoDImageFilterArea);

  }

  /**
   * This draws the square around the filter area view finder.
   */
  public final void drawViewFinderSquare(Canvas canvas, Rect previewFrame) {

    Paint squarePaint = new Paint(Paint.DITHER_FLAG);
    squarePaint.setStyle(Paint.Style.STROKE);
    squarePaint.setStrokeWidth(10.0f);
    squarePaint.setColor(0xFF005FFD);

    canvas.drawRect(previewFrame, squarePaint);
  }

  /**
   * The image filter rect is a centered 90% square of the smallest axis on the page.
   */
  public final Rect twoDImageFilterArea(int width, int height) {
    int axis = Math.min(width, height);

    // Example: a 1080x1920 view gives axis 1080, side 972, left offset 54 and top offset 474.
    int smallAxis = 9 * axis / 10;
    int leftOffset = (width - smallAxis) / 2;
    int topOffset = (height - smallAxis) / 2;

    return new Rect(leftOffset, topOffset, leftOffset + smallAxis, topOffset + smallAxis);
  }
}
