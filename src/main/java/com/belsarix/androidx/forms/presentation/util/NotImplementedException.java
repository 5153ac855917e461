/*
 * Unchecked exception with no message or extra fields of its own.
 */
package com.belsarix.androidx.forms.presentation.util;

public class NotImplementedException extends RuntimeException {
}
