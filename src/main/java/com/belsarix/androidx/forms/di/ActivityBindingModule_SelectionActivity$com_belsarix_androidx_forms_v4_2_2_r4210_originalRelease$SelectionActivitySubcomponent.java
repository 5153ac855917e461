/*
 * Declares the injector for SelectionActivity. It adds nothing beyond the inject method inherited
 * from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SelectionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SelectionActivitySubcomponent extends AndroidInjector<SelectionActivity>
{
}
