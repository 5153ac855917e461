/*
 * Declares the injector for AssignmentPendingActivity. It inherits AndroidInjector's inject
 * method, which fills that activity's injected members, and adds nothing else.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.AssignmentPendingActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_AssignmentPendingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentPendingActivitySubcomponent extends AndroidInjector<AssignmentPendingActivity>
{
}
