/*
 * Narrows an image-file answer to one that answers a SketchQuestion.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.data.questions.SketchQuestion;

public interface SketchAnswer extends ImageFileAnswer {
  SketchQuestion getAnsweredQuestion();
}
