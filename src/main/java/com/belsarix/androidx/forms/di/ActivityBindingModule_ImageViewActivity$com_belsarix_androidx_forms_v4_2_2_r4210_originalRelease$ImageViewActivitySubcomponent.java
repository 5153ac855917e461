/*
 * Declares the injector for ImageViewActivity. It adds nothing beyond the inject method inherited
 * from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_ImageViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$ImageViewActivitySubcomponent extends AndroidInjector<ImageViewActivity>
{
}
