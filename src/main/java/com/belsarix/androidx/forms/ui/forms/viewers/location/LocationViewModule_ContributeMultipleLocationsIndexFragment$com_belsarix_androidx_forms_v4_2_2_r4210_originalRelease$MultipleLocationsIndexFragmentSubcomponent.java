/*
 * Declares a Dagger Android injector for MultipleLocationsIndexFragment, so a subcomponent can
 * supply that fragment's dependencies.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location;

import dagger.android.AndroidInjector;

public interface LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent extends AndroidInjector<MultipleLocationsIndexFragment> {
}
