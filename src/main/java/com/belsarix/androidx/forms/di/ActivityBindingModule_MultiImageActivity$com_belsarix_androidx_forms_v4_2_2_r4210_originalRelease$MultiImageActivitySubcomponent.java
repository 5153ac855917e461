/*
 * Declares the injector for MultiImageActivity. It adds nothing beyond the inject method inherited
 * from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent extends AndroidInjector<MultiImageActivity>
{
}
