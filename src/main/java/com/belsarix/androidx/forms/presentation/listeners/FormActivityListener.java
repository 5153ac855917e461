/*
 * Callback given an activity result's request code and intent, plus a context and a variable
 * answer.
 */
package com.belsarix.androidx.forms.presentation.listeners;

import android.content.Context;
import android.content.Intent;

import com.belsarix.androidx.forms.data.answers.VariableAnswer;

public interface FormActivityListener {
    void activityResult(int requestCode, Intent data, Context context, VariableAnswer variableAnswer);
}
