/*
 * Declares the Dagger Android subcomponent that injects dependencies into UnassignedActivity
 * through the AndroidInjector contract.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_UnassignedActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$UnassignedActivitySubcomponent extends AndroidInjector<UnassignedActivity> { }
