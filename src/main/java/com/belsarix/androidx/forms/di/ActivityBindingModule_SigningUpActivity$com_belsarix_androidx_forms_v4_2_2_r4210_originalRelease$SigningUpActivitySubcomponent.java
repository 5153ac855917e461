/*
 * Declares the injector for SigningUpActivity. It adds nothing beyond the inject method inherited
 * from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.SigningUpActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SigningUpActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SigningUpActivitySubcomponent extends AndroidInjector<SigningUpActivity>
{
}
