/*
 * Declares a Dagger subcomponent that injects members into MultiImageReviewFragment instances
 * through AndroidInjector, adding no methods of its own.
 */
package com.belsarix.androidx.forms.ui.forms.images;

import com.belsarix.androidx.forms.ui.forms.images.review.MultiImageReviewFragment;

import dagger.android.AndroidInjector;

public interface MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent extends AndroidInjector<MultiImageReviewFragment> {
}
