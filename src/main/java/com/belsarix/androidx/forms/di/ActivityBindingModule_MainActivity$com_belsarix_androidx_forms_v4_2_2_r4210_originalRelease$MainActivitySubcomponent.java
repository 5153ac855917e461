/*
 * Declares the injector for MainActivity. Its only contract is AndroidInjector's inherited inject
 * method.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.navigation.MainActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MainActivitySubcomponent extends AndroidInjector<MainActivity>
{
}
