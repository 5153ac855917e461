/*
 * Specializes the relative scalar path expression for location questions, reading an
 * android.location.Location from the LocationAnswer at the static path and exposing it as a
 * LocationComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import android.location.Location

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.LocationAnswer
import com.belsarix.androidx.forms.data.answers.LocationComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.LocationQuestion

/**
 * The locationValue extractor is wrapped in Left, the branch used for every non-String value here,
 * and LocationAnswer's class is passed as the runtime token for the answer type.
 */
class RelativeLocationPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: LocationQuestion
) : RelativeScalarPathExpression<Location, LocationAnswer>(
    answer,
    path,
    questionAtPath,
    LocationAnswer::locationValue.left(),
    LocationAnswer::class.java
), LocationComputedAnswer
