/*
 * Exposes the android Location held by the answer at a fixed path as a computed location answer,
 * by configuring the shared ScalarPathExpression base.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import android.location.Location
import arrow.core.left

import com.belsarix.androidx.forms.data.answers.LocationAnswer
import com.belsarix.androidx.forms.data.answers.LocationComputedAnswer
import com.belsarix.androidx.forms.data.questions.LocationQuestion

/**
 * The locationValue accessor is passed wrapped as Left, and LocationAnswer::class.java names the
 * answer type expected at the path.
 */
class LocationPathExpression internal constructor(path: StaticPath, questionAtPath: LocationQuestion) :
    ScalarPathExpression<Location, LocationAnswer>(
        path,
        questionAtPath,
        LocationAnswer::locationValue.left(),
        LocationAnswer::class.java
    ), LocationComputedAnswer
