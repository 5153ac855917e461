/*
 * Draws an evenly spaced grid over a background colour. cellWidth and cellHeight are integer
 * divisions of the view size by the column and row counts, and they are recomputed whenever a
 * count or the size changes. onDraw then draws the inner lines at multiples of those cell sizes.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.belsarix.androidx.forms.R;

public class MapGridView extends View {

  public Paint linePaint;
  public int numColumns;
  public int numRows;
  public int cellWidth;
  public int cellHeight;

  public MapGridView(Context context, AttributeSet attrs) {
    super(context, attrs);

    linePaint = new Paint();
    linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.map_grid_line));

    // These calls run before layout, while width and height are still zero, so the cell sizes
    // start at 0 until onSizeChanged recomputes them.
    setNumColumns(5);
    setNumRows(3);
  }

  public void setNumColumns(int columns) {
    numColumns = columns;
    calculateDimensions();
  }

  public int getNumColumns() {
    return numColumns;
  }

  public void setNumRows(int rows) {
    numRows = rows;
    calculateDimensions();
  }

  public int getNumRows() {
    return numRows;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    calculateDimensions();
  }

  public final void calculateDimensions() {
    if (numColumns < 1 || numRows < 1) {
      return;
    }

    // Integer division leaves the remainder unfilled: a 103-pixel width over 5 columns gives
    // 20-pixel cells, with lines at 20, 40, 60 and 80.
    cellWidth  = getWidth() / numColumns;
    cellHeight = getHeight() / numRows;

    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawColor(ContextCompat.getColor(getContext(), R.color.map_grid_background));

    if (numColumns == 0 || numRows == 0) {
      return;
    }

    int width = getWidth();
    int height = getHeight();

    for (int i = 1; i < numColumns; i++) {
      canvas.drawLine(cellWidth * i, 0, cellWidth * i, height, linePaint);
    }

    for (int i = 1; i < numRows; i++) {
      canvas.drawLine(0, cellHeight * i, width, cellHeight * i, linePaint);
    }
  }
}
