/*
 * Connects the four views of an inline select row to an InlineSelectAdapter.InlineViewHolder by
 * id, and later releases them. The constructor fills every field at once, so the holder's views
 * can be read once it returns. unbind nulls the fields and drops the holder reference, and can
 * succeed only once.
 */
package com.belsarix.androidx.forms.presentation.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsarix.androidx.forms.R;

@SuppressWarnings("ALL")
public class InlineSelectAdapter$InlineViewHolder_ViewBinding implements Unbinder {
  public InlineSelectAdapter.InlineViewHolder target;

  @UiThread
  public InlineSelectAdapter$InlineViewHolder_ViewBinding(
      InlineSelectAdapter.InlineViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type, and the
    // message names the field.
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon,
        "field 'selectIcon'", ImageView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.option,
        "field 'option'", TextView.class);
    target.inlineSelectRowLayout =
        Utils.findRequiredViewAsType(source, R.id.inline_select_row_layout,
            "field 'inlineSelectRowLayout'", RelativeLayout.class);
    target.selectIconLayout = Utils.findRequiredViewAsType(source, R.id.select_icon_layout,
        "field 'selectIconLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InlineSelectAdapter.InlineViewHolder target = this.target;
    // A second unbind finds target already null and throws, so call it at most once per binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.selectIcon = null;
    target.option = null;
    target.inlineSelectRowLayout = null;
    target.selectIconLayout = null;
  }
}
