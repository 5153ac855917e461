/*
 * Declares a string-valued scalar question that can resolve an associated resource, returning null
 * when unavailable.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.ResourceAnswer;
import com.belsarix.androidx.forms.data.resources.Resource;

import org.jetbrains.annotations.Nullable;

public interface ResourceQuestion extends ScalarQuestion<ResourceAnswer, String> {

    @Nullable
    Resource getResource();

}
