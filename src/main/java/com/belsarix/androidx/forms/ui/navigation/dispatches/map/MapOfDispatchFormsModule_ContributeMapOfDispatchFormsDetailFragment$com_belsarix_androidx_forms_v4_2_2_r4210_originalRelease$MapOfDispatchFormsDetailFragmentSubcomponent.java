/*
 * Declares an AndroidInjector typed to MapOfDispatchFormsDetailFragment, through which
 * dagger.android injects that fragment's members.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map;

import dagger.android.AndroidInjector;

public interface MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent extends AndroidInjector<MapOfDispatchFormsDetailFragment> {
}
