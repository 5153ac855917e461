/*
 * Declares the injector for BaseBarcodeCaptureActivity. It inherits AndroidInjector's inject
 * method for that type and declares nothing further.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SimpleBarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$BaseBarcodeCaptureActivitySubcomponent extends AndroidInjector<BaseBarcodeCaptureActivity>
{
}
