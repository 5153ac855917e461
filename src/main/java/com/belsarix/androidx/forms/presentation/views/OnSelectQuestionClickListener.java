/*
 * Callback that receives the chosen index and the view that was clicked.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.view.View;

public interface OnSelectQuestionClickListener {

  void onClicked(int index, View target);
}
