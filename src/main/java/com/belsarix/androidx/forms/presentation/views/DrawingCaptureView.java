/*
 * Collects finger strokes as a list of paths and paints them onto an off-screen square bitmap,
 * which is then copied to the screen. The bitmap, its canvas, the paint and the path list are
 * created lazily by createTouchCanvas on the first touch, setDrawing, setErasing or setBackground
 * call. clear drops the bitmap and canvas so that the next such call builds them again. Touch
 * handling runs through startDrawing, continueDrawing and stopDrawing, while invalidateRect tracks
 * the dirty area so redraws can be limited. An optional background image is loaded with Glide,
 * center-cropped to the view size, and painted onto the same bitmap.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsarix.androidx.forms.GlideApp;
import com.belsarix.androidx.forms.presentation.viewmodels.DrawingPath;
import com.belsarix.androidx.forms.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrawingCaptureView extends View {

    public Bitmap bitmap;
    public Canvas touchCanvas;
    public Paint touchPaint;
    /**
     * One entry per stroke; each keeps its own copy of the paint, so later colour or width changes
     * leave earlier strokes as they were.
     */
    public List<DrawingPath> drawingPaths;
    public DrawingPath currentPath;
    public RectF invalidateRect;

    /**
     * A value of -1 in lastX or lastY marks "no stroke in progress"; continueDrawing starts a new
     * path when either is negative.
     */
    public float lastX;
    public float lastY;
    public float initialTouchWidth = 8f;
    public boolean isBlank = true;
    public Uri backgroundUri;

    public DrawingCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        bitmap = null;
        touchCanvas = null;
        isBlank = true;

        currentPath = null;

        if (drawingPaths != null) {
            drawingPaths.clear();
        }

        invalidate();
    }

    public boolean isBlank() {
        return isBlank;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    // returns a copy of the currently visible drawing
    public Bitmap getVisibleBitmap() {
        // Crops from the top-left corner at the view's size; bitmap must be non-null and at least
        // as large as the view.
        return Bitmap.createBitmap(bitmap, 0, 0, getWidth(), getHeight());
    }

    public void setDrawing(@ColorInt int strokeColor) {
        if (touchCanvas == null) {
            createTouchCanvas();
        }

        touchPaint.setColor(strokeColor);
        // Drawing width is fixed at 8 here regardless of initialTouchWidth, which only seeds the
        // paint in createTouchCanvas.
        touchPaint.setStrokeWidth(8);
        touchPaint.setAntiAlias(true);
    }

    public void setErasing() {
        if (touchCanvas == null) {
            createTouchCanvas();
        }

        // Erasing paints white strokes with a 40 px width; this only affects strokes started after
        // the call, because startDrawing copies the paint.
        touchPaint.setColor(Color.WHITE);
        touchPaint.setStrokeWidth(40);
        touchPaint.setAntiAlias(true);
    }

    public void setInitialTouchWidth(float width) {
        initialTouchWidth = width;
    }

    public void setBackground(Uri backgroundImageUri) {
        backgroundUri = backgroundImageUri;
        if (touchCanvas == null) {
            createTouchCanvas();
        }
        refreshBackground();
        // Set before the image is loaded, since the load itself is asynchronous.
        isBlank = false; // draw background counts as draw event
    }

    public void refreshBackground() {
        // post defers the size lookup to a later run on the UI thread instead of reading
        // getWidth/getHeight during this call.
        post(() -> scaleBitmap(getWidth(), getHeight()));
    }

    public final void scaleBitmap(final int newWidth, final int newHeight) {
        final CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(newWidth, newHeight) {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                drawBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };

        // Both caches are skipped, so each refresh decodes the image from the URI again at the
        // requested size.
        GlideApp.with(getContext())
                .asBitmap()
                .load(backgroundUri)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(target);
    }

    public final void drawBackground(Bitmap resource) {
        final Rect rect = new Rect(0, 0, resource.getWidth(), resource.getHeight());
        final Paint fillPaint = new Paint();

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        // The white fill under the image's bounds makes transparent parts of the image show white
        // rather than earlier content.
        touchCanvas.drawRect(rect, fillPaint);
        touchCanvas.drawBitmap(resource, 0, 0, null);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchCanvas == null) {
            return;
        }

        if (bitmap == null) {
            touchCanvas.drawColor(Color.WHITE);
        } else {
            touchCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        // All stored paths are replayed on every frame, so the bitmap always reflects the full
        // path list.
        if (drawingPaths != null && !drawingPaths.isEmpty()) {
            for (DrawingPath drawingPath : drawingPaths) {
                touchCanvas.drawPath(drawingPath.getPath(), drawingPath.getPaint());
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchCanvas == null) {
            createTouchCanvas();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any action other than DOWN, UP and MOVE (for example cancel) falls into the
                // default branch and ends the stroke.
                startDrawing(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Historical points are the samples batched since the previous event; each one
                // widens the dirty rectangle and extends the path, so fast moves still give a
                // continuous line.
                final int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; ++i) {
                    final float historicalX = event.getHistoricalX(i);
                    final float historicalY = event.getHistoricalY(i);

                    if (historicalX < invalidateRect.left) {
                        invalidateRect.left = historicalX;
                    } else if (historicalX > invalidateRect.right) {
                        invalidateRect.right = historicalX;
                    }

                    if (historicalY < invalidateRect.top) {
                        invalidateRect.top = historicalY;
                    } else if (historicalY > invalidateRect.bottom) {
                        invalidateRect.bottom = historicalY;
                    }


                    continueDrawing(historicalX, historicalY);
                    invalidateView();
                }
                continueDrawing(event.getX(), event.getY());
                // continueDrawing has already moved lastX and lastY to this point, so the
                // rectangle shrinks to this single point; the next event's history then widens it
                // again.
                cleanDirtyRegion(event.getX(), event.getY());

                break;
            default:
                stopDrawing(event.getX(), event.getY());
        }

        isBlank = false;
        invalidateView();
        // Returning true claims the gesture, so the view keeps receiving the rest of its events.
        return true;
    }

    public void invalidateView() {
        // Padded by three stroke widths on each side so round caps and joins are redrawn too; with
        // width 8 the rectangle grows 24 px each way.
        invalidate(
                (int) (invalidateRect.left - touchPaint.getStrokeWidth() * 3),
                (int) (invalidateRect.top - touchPaint.getStrokeWidth() * 3),
                (int) (invalidateRect.right + touchPaint.getStrokeWidth() * 3),
                (int) (invalidateRect.bottom + touchPaint.getStrokeWidth() * 3)
        );
    }

    public final void createTouchCanvas() {
        // Precondition: both canvas and bitmap must be unset, which clear guarantees before a
        // rebuild.
        Utils.assertTrue(touchCanvas == null && bitmap == null);
        drawingPaths = new ArrayList<>();

        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // A square bitmap sized to the longer screen side covers the view in either orientation;
        // for example, a 1080×2340 display gives 2340×2340.
        final int size = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        final Bitmap immutable = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The mutable copy is what Canvas draws into; the first bitmap is recycled right away to
        // free its memory.
        bitmap = immutable.copy(Bitmap.Config.ARGB_8888, true);
        immutable.recycle();
        touchCanvas = new Canvas(bitmap);
        touchCanvas.drawColor(Color.WHITE);

        touchPaint = new Paint();
        touchPaint.setColor(Color.BLACK);
        touchPaint.setStrokeWidth(initialTouchWidth);
        touchPaint.setStrokeCap(Paint.Cap.ROUND);
        touchPaint.setStyle(Paint.Style.STROKE);
        touchPaint.setStrokeJoin(Paint.Join.ROUND);
        touchPaint.setAntiAlias(true);

        currentPath = new DrawingPath();

        invalidateRect = new RectF();

        lastX = -1;
        lastY = -1;
    }

    public final void startDrawing(float x, float y) {
        currentPath = new DrawingPath();
        currentPath.getPath().moveTo(x, y);
        lastX = x;
        lastY = y;
        currentPath.setPaint(new Paint(touchPaint));
        drawingPaths.add(currentPath);
    }

    public final void continueDrawing(float x, float y) {
        if (lastX < 0 || lastY < 0) {
            startDrawing(x, y);
            return;
        }

        final Path path = currentPath.getPath();
        path.lineTo(x, y);
        lastX = x;
        lastY = y;
    }

    public final void stopDrawing(float x, float y) {
        lastX = -1;
        lastY = -1;
    }

    public final void cleanDirtyRegion(float x, float y) {
        invalidateRect.left = Math.min(lastX, x);
        invalidateRect.right = Math.max(lastX, x);
        invalidateRect.top = Math.min(lastY, y);
        invalidateRect.bottom = Math.max(lastY, y);
    }
}
