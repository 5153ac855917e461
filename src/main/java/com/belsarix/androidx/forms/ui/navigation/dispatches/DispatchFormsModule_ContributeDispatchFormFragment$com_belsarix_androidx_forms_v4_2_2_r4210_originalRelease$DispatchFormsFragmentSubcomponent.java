/*
 * Declares an AndroidInjector typed to DispatchFormsFragment, the dagger.android type that injects
 * that fragment's members.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches;

import dagger.android.AndroidInjector;

public interface DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent extends AndroidInjector<DispatchFormsFragment> {
}
