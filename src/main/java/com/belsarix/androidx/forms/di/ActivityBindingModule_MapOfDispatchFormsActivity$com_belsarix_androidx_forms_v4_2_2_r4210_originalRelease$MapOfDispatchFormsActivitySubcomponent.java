/*
 * Declares the injector for MapOfDispatchFormsActivity. It inherits AndroidInjector's inject
 * method for that type and declares nothing further.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_MapOfDispatchFormsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsActivitySubcomponent extends AndroidInjector<MapOfDispatchFormsActivity>
{
}
