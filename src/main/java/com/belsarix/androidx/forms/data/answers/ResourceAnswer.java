/*
 * Describes a scalar answer with a String value, tied to a ResourceQuestion and exposing a
 * resource identifier.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.data.questions.ResourceQuestion;

public interface ResourceAnswer extends ScalarVariableAnswer<ResourceAnswer, String> {
  ResourceQuestion getAnsweredQuestion();

  String getResourceIdentifier();
}
