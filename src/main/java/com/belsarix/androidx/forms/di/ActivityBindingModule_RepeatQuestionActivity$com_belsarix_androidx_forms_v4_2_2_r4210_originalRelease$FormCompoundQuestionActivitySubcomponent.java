/*
 * Declares the injector for FormCompoundQuestionActivity. It inherits AndroidInjector's inject
 * method for that type and declares nothing further.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_RepeatQuestionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompoundQuestionActivitySubcomponent extends AndroidInjector<FormCompoundQuestionActivity>
{
}
