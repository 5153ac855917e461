/*
 * Declares the injector for LauncherActivity. It adds nothing beyond the inject method inherited
 * from AndroidInjector.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_LauncherActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity>
{
}
