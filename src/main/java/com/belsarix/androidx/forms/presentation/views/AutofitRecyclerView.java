/*
 * A RecyclerView laid out as a grid whose column count follows its measured width. The column
 * width comes from the android:columnWidth attribute; when it is positive, each measure pass sets
 * the span count to how many columns fit, and otherwise the grid keeps one column.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class AutofitRecyclerView extends RecyclerView {

    public int columnWidth = -1;
    public GridLayoutManager manager;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = new int[]{
                android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // -1 marks the attribute as absent, which leaves the span count at 1.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        manager = new NpaGridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Whole columns that fit, at least one: a width of 1080 with columnWidth 300 gives 3,
            // and 200 with 300 gives 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }

}
