/*
 * Draws a circular progress indicator. The setters store a value and call invalidate, so the next
 * onDraw uses it. onDraw sizes everything from the view's padded content area: a background ring,
 * an optional filled inner circle with a thinner border, and a progress arc over the ring. For
 * example, in a 200 by 200 view with no padding, the ring is 24 wide at radius 88, the inner
 * circle has radius 64 with an 8-wide border, and a progress of 25 sweeps 90 degrees.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belsarix.androidx.forms.R;

/**
 * A ring that fills clockwise from the top with the completion percentage (0 to 100), around an
 * optional inner circle with its own border.
 */
public class FormProgressCircle extends View {
    /**
     * Ring thickness as a share of the diameter: 0.12 of 200 gives a 24-pixel ring.
     */
    private static final float RING_WIDTH_FRACTION = 0.12f;

    /**
     * Each paint keeps its style from the constructor; onDraw sets only colour and stroke width
     * before each draw.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private int progress;
    private int progressColor;
    private int ringBackgroundColor;
    /**
     * The inner circle and its border default to transparent, so only the ring shows until these
     * colours are set.
     */
    private int innerCircleColor = Color.TRANSPARENT;
    private int circleRingColor = Color.TRANSPARENT;

    public FormProgressCircle(Context context) {
        this(context, null);
    }

    public FormProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default progress and ring colours come from the app's colour resources.
        progressColor = ContextCompat.getColor(context, R.color.background_grey);
        ringBackgroundColor = ContextCompat.getColor(context, R.color.lightGray);
        ringPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        // A round cap gives the progress arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        circleRingPaint.setStyle(Paint.Style.STROKE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100, so 150 is stored as 100 and -5 as 0; onDraw multiplies it by 3.6 to
        // get degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public int getRingBackgroundColor() {
        return ringBackgroundColor;
    }

    public void setRingBackgroundColor(int ringBackgroundColor) {
        this.ringBackgroundColor = ringBackgroundColor;
        invalidate();
    }

    public int getInnerCircleColor() {
        return innerCircleColor;
    }

    public void setInnerCircleColor(int innerCircleColor) {
        this.innerCircleColor = innerCircleColor;
        invalidate();
    }

    public int getCircleRingColor() {
        return circleRingColor;
    }

    public void setCircleRingColor(int circleRingColor) {
        this.circleRingColor = circleRingColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        // Nothing is drawn while the view has no size or its padding uses all the space.
        if (diameter <= 0) {
            return;
        }
        // At least 1 pixel wide, so very small views still show a ring.
        float strokeWidth = Math.max(1f, diameter * RING_WIDTH_FRACTION);
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // The stroke is centred on the radius, so half of it lies on each side: (200 - 24) / 2 =
        // 88 puts the ring's outer edge at 100, the edge of the diameter.
        float ringRadius = (diameter - strokeWidth) / 2f;

        ringBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);

        // One ring width inside the ring's centre line (88 - 24 = 64), so the inner circle stays
        // clear of the ring; when the ring fills the view this value is 0 or less and the inner
        // circle is skipped.
        float innerRadius = ringRadius - strokeWidth;
        if (innerRadius > 0) {
            innerCirclePaint.setColor(innerCircleColor);
            canvas.drawCircle(centerX, centerY, innerRadius, innerCirclePaint);
            circleRingPaint.setColor(circleRingColor);
            circleRingPaint.setStrokeWidth(strokeWidth / 3f);
            canvas.drawCircle(centerX, centerY, innerRadius, circleRingPaint);
        }

        ringPaint.setColor(ringBackgroundColor);
        ringPaint.setStrokeWidth(strokeWidth);
        // The full background circle is drawn first so the progress arc is painted over it.
        canvas.drawArc(ringBounds, 0f, 360f, false, ringPaint);

        // At 0 only the background ring is drawn.
        if (progress > 0) {
            progressPaint.setColor(progressColor);
            progressPaint.setStrokeWidth(strokeWidth);
            // -90 degrees is the top; the arc then grows clockwise, with 50 sweeping 180 degrees.
            canvas.drawArc(ringBounds, -90f, progress * 3.6f, false, progressPaint);
        }
    }
}
