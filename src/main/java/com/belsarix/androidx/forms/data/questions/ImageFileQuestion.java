/*
 * Scalar question answered with an image File; it has a camera-only source flag and picks a
 * quality from width and height.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;

import java.io.File;

public interface ImageFileQuestion extends ScalarQuestion<ImageFileAnswer, File> {

    boolean isLimitedToCameraSource();

    int decideQualityForSize(int width, int height);
}
