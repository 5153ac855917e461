/*
 * Declares an AndroidInjector typed to TemplateFormsFragment, through which dagger.android injects
 * that fragment's members.
 */
package com.belsarix.androidx.forms.ui.navigation.templates;

import dagger.android.AndroidInjector;

public interface TemplateFormsModule_ContributeAllFormsFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$TemplateFormsFragmentSubcomponent extends AndroidInjector<TemplateFormsFragment> {
}
