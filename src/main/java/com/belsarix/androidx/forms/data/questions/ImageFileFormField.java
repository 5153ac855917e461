/*
 * Base for image-file question fields that reads the "preserveoriginalsize" and "cameraonly"
 * attributes from the prototype once, in the constructor. It writes both back as "true"/"false"
 * among the persistable attributes. It also chooses a compression quality from these settings and
 * the image size.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;

import java.io.File;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class ImageFileFormField<AnswerT extends ImageFileAnswer> extends ScalarFormField<ImageFileAnswer, File> implements ImageFileQuestion {
    public final boolean isPreservingOriginalEnabled;
    public final boolean isLimitedToCameraSource;

    public boolean isPreservingOriginalEnabled() { return this.isPreservingOriginalEnabled; }

    @Override public boolean isLimitedToCameraSource() { return this.isLimitedToCameraSource; }

    public ImageFileFormField(final QuestionPrototype prototype) {
        super(prototype);
        this.isPreservingOriginalEnabled = prototype.isAttributeValueTrue("preserveoriginalsize");
        this.isLimitedToCameraSource = prototype.isAttributeValueTrue("cameraonly");
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        // On a key clash with the parent's attributes, the values from this right-hand map win.
        return MapsKt.plus(super.getPersistableExtraAttributes(),
                MapsKt.mapOf(
                        TuplesKt.to("preserveoriginalsize", String.valueOf(isPreservingOriginalEnabled())),
                        TuplesKt.to("cameraonly", String.valueOf(isLimitedToCameraSource()))
                ));
    }

    @Override
    public int decideQualityForSize(final int width, final int height) {
        // Preserving the original always gives 100. Otherwise the pixel count decides: 1024×768 =
        // 786432 gives 90, and 1280×720 = 921600 gives 70.
        return this.isPreservingOriginalEnabled() ? 100 : (width*height) <= 786432 ? 90 : 70;
    }

}
