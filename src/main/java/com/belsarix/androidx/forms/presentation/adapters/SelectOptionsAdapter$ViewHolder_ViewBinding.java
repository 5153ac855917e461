/*
 * Connects the five views of a select option row to a SelectOptionsAdapter.ViewHolder by id, and
 * releases them on unbind. Constructing it fills every field at once. unbind nulls the fields and
 * drops the holder reference, and after that the holder's views must not be used.
 */
package com.belsarix.androidx.forms.presentation.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsarix.androidx.forms.R;

public class SelectOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectOptionsAdapter.ViewHolder target;

  public SelectOptionsAdapter$ViewHolder_ViewBinding(SelectOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field.
    target.uncheckedSelectLabel =
        Utils.findRequiredViewAsType(source, R.id.unchecked_select_label,
            "field 'uncheckedSelectLabel'", TextView.class);
    target.unchecked = Utils.findRequiredViewAsType(source, R.id.unchecked,
        "field 'unchecked'", RelativeLayout.class);
    target.checkedSelectLabel =
        Utils.findRequiredViewAsType(source, R.id.checked_select_label,
            "field 'checkedSelectLabel'", TextView.class);
    target.checked = Utils.findRequiredViewAsType(source, R.id.checked,
        "field 'checked'", RelativeLayout.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout,
        "field 'selectLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOptionsAdapter.ViewHolder target = this.target;
    // A second unbind sees target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.uncheckedSelectLabel = null;
    target.unchecked = null;
    target.checkedSelectLabel = null;
    target.checked = null;
    target.selectLayout = null;
  }
}
