/*
 * Declares a Dagger Android injector type for FormRootQuestionFragment, adding no members of its
 * own.
 */
package com.belsarix.androidx.forms.ui.forms;

import dagger.android.AndroidInjector;

public interface FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent extends AndroidInjector<FormRootQuestionFragment> {
}
