/*
 * Connects a SuperEditText to the seven child views under source. The constructor stores each view
 * in the matching field of the target, and unbind sets them to null. The target reference is
 * cleared first, so a second unbind throws.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class SuperEditText_ViewBinding implements Unbinder {
  public SuperEditText target;

  public SuperEditText_ViewBinding(SuperEditText target, View source) {
    this.target = target;

    // Typed lookups cast to the given class. The quoted field name appears in the exception raised
    // when an id is missing or the view has the wrong type.
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.underbar = Utils.findRequiredView(source, R.id.underbar, "field 'underbar'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.clear = Utils.findRequiredView(source, R.id.clear, "field 'clear'");
    target.boxedLayout = Utils.findRequiredView(source, R.id.boxedLayout, "field 'boxedLayout'");
  }

  @Override
  public void unbind() {
    SuperEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.input = null;
    target.description = null;
    target.underbar = null;
    target.errorText = null;
    target.clear = null;
    target.boxedLayout = null;
  }
}
