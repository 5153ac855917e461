package com.belsarix.androidx.forms.data.answers

/**
 * Common base of answers: the computed ones and those that hold a value.
 */
interface Answer
