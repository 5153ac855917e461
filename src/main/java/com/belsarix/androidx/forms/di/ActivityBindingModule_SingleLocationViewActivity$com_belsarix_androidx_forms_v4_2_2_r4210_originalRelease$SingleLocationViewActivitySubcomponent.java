/*
 * Declares the injector for SingleLocationViewActivity. It inherits AndroidInjector's inject
 * method for that type and declares nothing further.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SingleLocationViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SingleLocationViewActivitySubcomponent extends AndroidInjector<SingleLocationViewActivity>
{
}
