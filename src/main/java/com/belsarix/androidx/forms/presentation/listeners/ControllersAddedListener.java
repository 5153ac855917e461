/*
 * Deprecated callback interface handed the list of question controllers that were added.
 */
package com.belsarix.androidx.forms.presentation.listeners;

import com.belsarix.androidx.forms.controllers.QuestionController;

import java.util.List;

@Deprecated
public interface ControllersAddedListener {
    void controllersAdded(List<QuestionController> questionControllers);
}
