/*
 * Declares the injector for SignatureCaptureActivity. It inherits AndroidInjector's inject method
 * for that type and declares nothing further.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SignatureCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignatureCaptureActivitySubcomponent extends AndroidInjector<SignatureCaptureActivity>
{
}
