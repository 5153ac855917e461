/*
 * Declares an AndroidInjector typed to DraftsFormFragment for dagger.android member injection.
 */
package com.belsarix.androidx.forms.ui.navigation.drafts;

import dagger.android.AndroidInjector;

public interface DraftsFormModule_ContributeDraftsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DraftsFormFragmentSubcomponent extends AndroidInjector<DraftsFormFragment> {
}
