/*
 * Describes a scalar answer that holds an optional File, read and written as an Option, and that
 * can name and discard its file.
 */
package com.belsarix.androidx.forms.data.answers;

import arrow.core.Option;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface ImageFileAnswer extends ScalarVariableAnswer<ImageFileAnswer, File> {

  Option<File> getFileValue();

  void setFileValue(@NotNull Option<? extends File> file);

  String getFileIdentifier();

  void discardFile();
}
