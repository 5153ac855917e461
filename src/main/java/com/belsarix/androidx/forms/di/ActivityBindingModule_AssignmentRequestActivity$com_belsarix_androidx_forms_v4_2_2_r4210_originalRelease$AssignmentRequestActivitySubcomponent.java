/*
 * Declares the injector for AssignmentRequestActivity. It adds no members, so injection relies
 * entirely on the inherited AndroidInjector inject method.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_AssignmentRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentRequestActivitySubcomponent extends AndroidInjector<AssignmentRequestActivity>
{
}
