/*
 * Declares the Dagger Android subcomponent that injects dependencies into SketchCaptureActivity
 * through the AndroidInjector contract.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_SketchCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SketchCaptureActivitySubcomponent extends AndroidInjector<SketchCaptureActivity> { }
