/*
 * A compound input field built from an inflated layout, with a title above an EditText, a
 * description, error text, a clear button and a boxed background. init binds the child views, then
 * wires the focus highlight and the clear button. The text watcher that shows or hides the clear
 * button is attached only while the view is in a window. hintText, isRequired and the two colours
 * feed updateHintView, which rebuilds the title whenever the hint or the required flag changes.
 * isReadonly both swaps the box background and freezes the clear button's visibility.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.util.FocusedBoxedLayout;
import com.belsarix.androidx.forms.presentation.util.Spanny;

public class SuperEditText extends LinearLayoutCompat {

  @BindView(R.id.hint) public TextView hint;
  @BindView(R.id.input) public EditText input;
  @BindView(R.id.description) public TextView description;
  @BindView(R.id.underbar) public View underbar;
  @BindView(R.id.errorText) public TextView errorText;
  @BindView(R.id.clear) public View clear;
  @BindView(R.id.boxedLayout) public View boxedLayout;

  public boolean isRequired = false;
  public String  hintText;
  public int     hintColor;
  public int     requiredIndicatorColor;
  public boolean isReadonly = false;

  public SuperEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  public final void init(final Context context) {
    inflate(context, R.layout.view_super_edit_text, this);
    // Binding has to follow inflate, because the @BindView fields are looked up among the children
    // just added, and every listener below needs them.
    ButterKnife.bind(this, this);

    hintColor = ContextCompat.getColor(context, R.color.question_title);
    requiredIndicatorColor = ContextCompat.getColor(context, R.color.required_indicator);

    input.setHintTextColor(ContextCompat.getColor(context, R.color.input_hint));
    input.setOnFocusChangeListener((v, hasFocus) -> FocusedBoxedLayout.onBackgroundFocus(hasFocus, boxedLayout));
    // Clearing the text fires the watcher, which hides the button again when the view is attached
    // and not read-only.
    clear.setOnClickListener(v -> input.setText(null));
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The watcher is added here and removed on detach, so it is registered once per attachment
    // rather than added again each time.
    input.addTextChangedListener(inputTextWatcher);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    input.removeTextChangedListener(inputTextWatcher);
  }

  public void setError(String text) {
    // A null text hides the error row entirely; any other text, even an empty one, shows it.
    if (text != null) {
      errorText.setVisibility(VISIBLE);
      errorText.setText(text);
    } else {
      errorText.setVisibility(GONE);
      errorText.setText(null);
    }
  }

  public void setDescription(String text) {
    description.setVisibility(VISIBLE);
    description.setText(text);
  }

  public void setHint(String text) {
    hintText = text;
    updateHintView();
  }

  public EditText getEditText() {
    return (input != null ? input : null);
  }
  
  public void setRequired(boolean isRequired) {
    // Skipping unchanged values avoids rebuilding the title.
    if (this.isRequired != isRequired) {
      this.isRequired = isRequired;
      updateHintView();
    }
  }

  /**
   * When required, the "*" is added to hintText, or to the title already shown when hintText is null.
   * Empty titles, or ones already ending in "*", are shown as they are, so repeated calls do not stack
   * asterisks.
   */
  public final void updateHintView() {
    if (isRequired) {
      // When hintText is null, the title currently shown is reused, so "Name" becomes "Name*" with
      // the star in requiredIndicatorColor.
      CharSequence currentHint = hintText != null ? hintText : hint.getText();
      if (TextUtils.isEmpty(currentHint) || currentHint.toString().endsWith("*")) {
        hint.setText(currentHint);
        return;
      }
      final Spanny hintMsg = new Spanny();
      hintMsg.append(currentHint, new ForegroundColorSpan(hintColor));
      hintMsg.append("*", new ForegroundColorSpan(requiredIndicatorColor));
      hint.setText(hintMsg);
    } else {
      // When not required, the title is reset to hintText, so a null hintText clears it, including
      // any star added earlier.
      hint.setText(hintText);
    }
  }

  public TextView geTitleTextView() {
    return hint;
  }

  public TextView getDescriptionTextVIew() {
    return description;
  }

  public TextView getValidationTextView() {
    return errorText;
  }

  public View getClearButton() {
    return clear;
  }

  public void setReadonly(boolean isReadonly) {
    if (this.isReadonly != isReadonly) {
      this.isReadonly = isReadonly;

      if (isReadonly) {
        boxedLayout.setBackgroundResource(R.drawable.edit_text_box_readonly);
      } else {
        boxedLayout.setBackgroundResource(R.drawable.edit_text_box);
      }
    }
  }

  /**********************************************************************************************************************************************************
   * InputTextWatcher
   *********************************************************************************************************************************************************/

  public final TextWatcher inputTextWatcher = new InputTextWatcher();

  public class InputTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      // While read-only, the clear button keeps whatever visibility it already had.
      if (!isReadonly) {
        if (TextUtils.isEmpty(s)) {
          // INVISIBLE keeps the button's space, so the input width does not jump as text comes and
          // goes.
          clear.setVisibility(View.INVISIBLE);
        } else {
          clear.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
  }
}
