/*
 * Callback that receives a boxed Boolean choice and the view that was clicked.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;

public interface OnBooleanButtonClickListener {

  void onClicked(Boolean selected, View target);

}
