/*
 * Declares the injector for FormCompletionActivity. It adds nothing beyond the inject method
 * inherited from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_FormCompletionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompletionActivitySubcomponent extends AndroidInjector<FormCompletionActivity>
{
}
