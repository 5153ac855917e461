/*
 * Reads a selection question's answer as the BitSet of its chosen options. The static path is
 * resolved against the ComputedCompoundAnswer passed in, with bitSetValue as the right-hand
 * accessor and BitSetAnswer as the class token.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right
import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.BitSetComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.BitSetQuestion
import java.util.BitSet

class RelativeBitSetPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: BitSetQuestion
) : RelativeScalarPathExpression<BitSet, BitSetAnswer>(
    answer,
    path,
    questionAtPath,
    BitSetAnswer::bitSetValue.right(),
    BitSetAnswer::class.java
), BitSetComputedAnswer
