/*
 * Computed answer whose value type is a java.io.File.
 */
package com.belsarix.androidx.forms.data.answers

import java.io.File

interface ImageFileComputedAnswer : ComputedAnswer<File>
