/*
 * Describes validation failures as objects tied to the path of the failing answer, with subclasses
 * carrying the detail each kind of failure needs.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.NonEmptyList

/**
 * Why the answer at [answerPathString] is not valid.
 */
abstract class ValidationError(val answerPathString: String) {
    override fun toString() = "${javaClass.simpleName}[path=$answerPathString]"
}

/**
 * Several errors found under one answer.
 */
class ValidationErrors(answerPathString: String, val errors: NonEmptyList<ValidationError>) : ValidationError(answerPathString) {
    /**
     * Lists every nested error through NonEmptyList.all.
     */
    override fun toString() = "ValidationErrors[path=$answerPathString, errors=${errors.all}]"
}

class AnswerRequiredError(answerPathString: String) : ValidationError(answerPathString)

class AnswerConstraintNotMetError(answerPathString: String, val errorText: String) : ValidationError(answerPathString)

/**
 * Holds both the allowed minimum and the count actually found.
 */
class TooFewOccurrencesError(answerPathString: String, val minOccurrences: Int, val actualOccurrences: Int) :
    ValidationError(answerPathString)

/**
 * Same shape as the minimum error, with the maximum in place of the minimum.
 */
class TooManyOccurrencesError(answerPathString: String, val maxOccurrences: Int, val actualOccurrences: Int) :
    ValidationError(answerPathString)

class InvalidEmailFormatError(answerPathString: String) : ValidationError(answerPathString)
