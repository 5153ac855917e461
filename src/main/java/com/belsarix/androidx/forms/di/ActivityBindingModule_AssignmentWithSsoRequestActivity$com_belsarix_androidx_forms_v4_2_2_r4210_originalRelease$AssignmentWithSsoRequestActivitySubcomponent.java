/*
 * Declares the injector for AssignmentWithSsoRequestActivity. The empty body means its only
 * contract is AndroidInjector's inject method for that activity type.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoRequestActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_AssignmentWithSsoRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoRequestActivitySubcomponent extends AndroidInjector<AssignmentWithSsoRequestActivity>
{
}
