/*
 * Question whose answer value is a BitSet and whose options are read by index, each with a value
 * and a label, plus a multiselect flag and a filter expression.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.BitSetAnswer;
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer;

import java.util.BitSet;

public interface BitSetQuestion extends ScalarQuestion<BitSetAnswer, BitSet> {
    boolean isMultiselect();

    String getOptionItemValue(int index);

    String getOptionItemLabel(int index);

    int countOptionItems();

    BooleanComputedAnswer getOptionsFilterExpr();
}
