/*
 * Declares a Dagger subcomponent that injects members into MultiImageGalleryFragment instances
 * through AndroidInjector, and adds no methods of its own.
 */
package com.belsarix.androidx.forms.ui.forms.images;

import com.belsarix.androidx.forms.ui.forms.images.gallery.MultiImageGalleryFragment;

import dagger.android.AndroidInjector;

public interface MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent extends AndroidInjector<MultiImageGalleryFragment> {
}
