package com.belsarix.androidx.forms.data.answers

/**
 * Image-file answer holding a drawn signature.
 */
interface SignatureAnswer : ImageFileAnswer
