/*
 * Declares the injector for MultipleLocationsViewActivity. It inherits AndroidInjector's inject
 * method for that type and declares nothing further.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_MultipleLocationsViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsViewActivitySubcomponent extends AndroidInjector<MultipleLocationsViewActivity>
{
}
