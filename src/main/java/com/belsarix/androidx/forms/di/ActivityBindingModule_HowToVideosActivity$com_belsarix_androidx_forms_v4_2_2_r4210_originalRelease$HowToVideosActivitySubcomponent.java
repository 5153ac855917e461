/*
 * Declares the injector for HowToVideosActivity. Its whole contract is the inject method inherited
 * from AndroidInjector for that type.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.presentation.activities.HowToVideosActivity;

import dagger.android.AndroidInjector;

public abstract interface ActivityBindingModule_HowToVideosActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$HowToVideosActivitySubcomponent extends AndroidInjector<HowToVideosActivity>
{
}
