/*
 * Extends image-file questions with an optional background resource, which may be null.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.resources.Resource;

import org.jetbrains.annotations.Nullable;

public interface SketchQuestion extends ImageFileQuestion {

    @Nullable
    Resource getBackgroundResource();

}
