/*
 * Question whose answer is a RepeatableAnswer repeating a compound question. It can be bound to a
 * table of a resource through an identifier and table name, and it may have a primary question.
 */
package com.belsarix.androidx.forms.data.questions;

import arrow.core.Option;

import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;

public interface RepeatableQuestion extends Question<RepeatableAnswer> {

    CompoundQuestion getRepeatedQuestion();
    String getDataBindingResourceIdentifier();
    String getDataBindingTableName();
    String answerSummary(CompoundAnswer answer);
    boolean isAnswerRequired(RepeatableAnswer answer);
    Option<PrimaryRepeatableQuestion> getPrimaryQuestion();

    /**
     * Initialising this constant calls begin, which reads Companion.$$INSTANCE and so loads
     * Companion when the interface is initialised; the value is always true.
     */
    static final boolean begin = begin();

    static boolean begin() {
        RepeatableQuestion.Companion companion = RepeatableQuestion.Companion.$$INSTANCE;
        return true;
    }

    public static final class Companion {
        public static final RepeatableQuestion.Companion $$INSTANCE = new RepeatableQuestion.Companion();

        private Companion() {
            super();
        }
    }

    public static final class DefaultImpls {
        public static boolean isUsingDataBinding(RepeatableQuestion $this) {
            // Both strings must be non-empty for data binding to count; neither may be null, since
            // length() is called on each.
            return $this.getDataBindingResourceIdentifier().length() > 0
                    && $this.getDataBindingTableName().length() > 0;
        }
    }
}
