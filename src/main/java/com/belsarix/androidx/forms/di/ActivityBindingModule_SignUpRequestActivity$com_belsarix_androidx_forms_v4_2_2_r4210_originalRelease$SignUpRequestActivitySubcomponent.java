/*
 * Declares the injector for SignUpRequestActivity. Its whole contract is the inject method
 * inherited from AndroidInjector for that type.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.SignUpRequestActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SignUpRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignUpRequestActivitySubcomponent extends AndroidInjector<SignUpRequestActivity>
{
}
