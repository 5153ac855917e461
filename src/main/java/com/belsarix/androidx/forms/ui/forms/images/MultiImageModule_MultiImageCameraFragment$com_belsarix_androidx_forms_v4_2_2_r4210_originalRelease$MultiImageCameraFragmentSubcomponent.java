/*
 * Declares a Dagger subcomponent that injects members into MultiImageCameraFragment instances
 * through AndroidInjector, adding no methods of its own.
 */
package com.belsarix.androidx.forms.ui.forms.images;

import com.belsarix.androidx.forms.ui.forms.images.camera.MultiImageCameraFragment;

import dagger.android.AndroidInjector;

public interface MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent extends AndroidInjector<MultiImageCameraFragment> {
}
