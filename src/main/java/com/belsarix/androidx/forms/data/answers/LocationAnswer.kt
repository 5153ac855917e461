/*
 * Scalar answer holding an optional android Location. Its identifier is always its question's
 * identifier.
 */
package com.belsarix.androidx.forms.data.answers

import android.location.Location

import arrow.core.Option

import com.belsarix.androidx.forms.data.questions.LocationQuestion

interface LocationAnswer : ScalarVariableAnswer<LocationAnswer, Location> {
    override val answeredQuestion: LocationQuestion

    var locationValue: Option<Location>

    val identifier: String
        get() = answeredQuestion.identifier
}
