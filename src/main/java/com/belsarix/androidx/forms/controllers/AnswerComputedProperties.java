package com.belsarix.androidx.forms.controllers;

import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.questions.Question;

/**
 * The properties of an answer that its question's formulas decide for it.
 */
public final class AnswerComputedProperties {

    private AnswerComputedProperties() {
    }

    @SuppressWarnings("unchecked")
    private static Question<VariableAnswer> questionOf(VariableAnswer answer) {
        return (Question<VariableAnswer>) answer.getAnsweredQuestion();
    }

    public static boolean isHidden(VariableAnswer answer) {
        return answer.getAnsweredQuestion().isHidden();
    }

    /**
     * An answer is relevant only while its question says so and its parent answer is relevant.
     */
    public static boolean isRelevant(VariableAnswer answer) {
        VariableAnswer parent = answer.getAnswerToParentQuestion();
        return questionOf(answer).isAnswerRelevant(answer) && (parent == null || isRelevant(parent));
    }

    public static boolean isRequired(VariableAnswer answer) {
        return isRelevant(answer) && questionOf(answer).isAnswerRequired(answer);
    }

    public static boolean isCalculated(VariableAnswer answer) {
        return questionOf(answer).isAnswerCalculated(answer);
    }

    public static boolean isReadOnly(VariableAnswer answer) {
        return questionOf(answer).isAnswerReadOnly(answer);
    }

    /**
     * Counted toward completion: shown, relevant and not calculated.
     */
    public static boolean isCountable(VariableAnswer answer) {
        return !isHidden(answer) && isRelevant(answer) && !isCalculated(answer);
    }
}
