/*
 * Connects an IconEditText to the views under a layout root. The constructor looks up eleven child
 * views by resource id and stores each one in the matching public field of the target. unbind
 * later sets those same fields to null, so the target no longer holds the views. The binding keeps
 * the target only until unbind runs, so a second unbind call fails instead of doing nothing.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;

public class IconEditText_ViewBinding implements Unbinder {
  public IconEditText target;

  public IconEditText_ViewBinding(IconEditText target, View source) {
    this.target = target;

    // Each typed lookup searches under source by id and casts to the given class. The quoted text
    // names the field in the exception thrown when the view is missing or has the wrong type.
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.underbar = Utils.findRequiredView(source, R.id.underbar, "field 'underbar'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.clear = Utils.findRequiredView(source, R.id.clear, "field 'clear'");
    target.boxedLayout = Utils.findRequiredView(source, R.id.boxedLayout, "field 'boxedLayout'");
    target.barcodeIconLayout = Utils.findRequiredViewAsType(source, R.id.barcodeIconLayout, "field 'barcodeIconLayout'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.clickableLayout = Utils.findRequiredViewAsType(source, R.id.clickableLayout, "field 'clickableLayout'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IconEditText target = this.target;
    // Clearing this.target first marks the binding as spent, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.input = null;
    target.description = null;
    target.underbar = null;
    target.errorText = null;
    target.clear = null;
    target.boxedLayout = null;
    target.barcodeIconLayout = null;
    target.icon = null;
    target.clickableLayout = null;
    target.main = null;
  }
}
