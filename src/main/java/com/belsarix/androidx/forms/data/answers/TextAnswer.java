/*
 * A scalar answer with a String value that can also be read as plain text.
 */
package com.belsarix.androidx.forms.data.answers;

public interface TextAnswer extends ScalarVariableAnswer<TextAnswer, String> {
  String getTextValue();
}
