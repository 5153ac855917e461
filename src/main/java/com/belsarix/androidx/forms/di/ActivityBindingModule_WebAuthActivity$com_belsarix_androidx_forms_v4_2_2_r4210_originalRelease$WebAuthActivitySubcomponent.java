/*
 * Declares the Dagger Android subcomponent that injects dependencies into WebAuthActivity through
 * the AndroidInjector contract.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.WebAuthActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_WebAuthActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$WebAuthActivitySubcomponent extends AndroidInjector<WebAuthActivity> { }
