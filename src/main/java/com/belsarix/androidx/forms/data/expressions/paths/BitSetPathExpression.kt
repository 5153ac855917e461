package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right
import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.BitSetComputedAnswer
import com.belsarix.androidx.forms.data.questions.BitSetQuestion
import java.util.BitSet

/**
 * Exposes a selection question's answer at a static path as the BitSet of its chosen options.
 */
class BitSetPathExpression(
    path: StaticPath,
    questionAtPath: BitSetQuestion
) : ScalarPathExpression<BitSet, BitSetAnswer>(
    path, questionAtPath, BitSetAnswer::bitSetValue.right(),
    BitSetAnswer::class.java
), BitSetComputedAnswer
