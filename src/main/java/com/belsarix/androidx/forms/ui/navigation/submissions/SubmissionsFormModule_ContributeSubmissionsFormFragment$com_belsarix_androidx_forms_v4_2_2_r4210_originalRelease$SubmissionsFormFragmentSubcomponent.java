/*
 * Declares an AndroidInjector typed to SubmissionsFormFragment, used by dagger.android for member
 * injection.
 */
package com.belsarix.androidx.forms.ui.navigation.submissions;

import dagger.android.AndroidInjector;

public interface SubmissionsFormModule_ContributeSubmissionsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SubmissionsFormFragmentSubcomponent extends AndroidInjector<SubmissionsFormFragment> {
}
