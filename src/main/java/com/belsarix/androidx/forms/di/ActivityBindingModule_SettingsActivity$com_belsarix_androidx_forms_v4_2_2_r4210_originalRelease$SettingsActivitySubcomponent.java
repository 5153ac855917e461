/*
 * Declares the injector for SettingsActivity. It adds nothing beyond the inject method inherited
 * from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.SettingsActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_SettingsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity>
{
}
