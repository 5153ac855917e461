/*
 * Declares a Dagger Android injector for MultipleLocationsDetailFragment, so a subcomponent can
 * supply that fragment's dependencies.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location;

import dagger.android.AndroidInjector;

public interface LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent extends AndroidInjector<MultipleLocationsDetailFragment> {
}
