/*
 * Both constructors pass straight through to GridLayoutManager, one taking a span count and one
 * taking XML attributes. Returning false from the override stops RecyclerView from running its
 * pre-layout pass for animations.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

// GridLayoutManager with predictive item animations disabled
public class NpaGridLayoutManager extends GridLayoutManager {

  public NpaGridLayoutManager(final Context context, final int spanCount) {
    super(context, spanCount);
  }

  public NpaGridLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }
}
