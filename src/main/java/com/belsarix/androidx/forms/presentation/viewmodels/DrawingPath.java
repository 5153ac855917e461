package com.belsarix.androidx.forms.presentation.viewmodels;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One stroke of a drawing: its path and the paint it is drawn with.
 */
public class DrawingPath {
    private final Path path = new Path();
    private Paint paint;

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
