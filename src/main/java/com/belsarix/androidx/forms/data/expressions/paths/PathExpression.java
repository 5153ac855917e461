/*
 * Base for expressions that pick answers by following a StaticPath, holding the path and the
 * question expected at its end. Subclasses supply findAnswers, and findAnswer builds on it to give
 * only the first match.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Option;
import arrow.core.OptionKt;

import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.Expression;
import com.belsarix.androidx.forms.data.questions.Question;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PathExpression<ExpressionT, AnswerT extends VariableAnswer> extends Expression<ExpressionT> {
    public final StaticPath path;
    /**
     * Subclasses shadow this with a narrower field of their own and override the getter, so read
     * it through the getter.
     */
    public final Question<?> questionAtPath;

    public final StaticPath getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return path;
    }

    public Question<?> getQuestionAtPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return questionAtPath;
    }

    public PathExpression(StaticPath path, Question<?> questionAtPath) {
        this.path = path;
        this.questionAtPath = questionAtPath;
    }

    public final <ContextAnswerT extends VariableAnswer> Option<AnswerT> findAnswer(ContextAnswerT context) {
        // Takes the first element of findAnswers, or None when the list is empty; e.g. matches [a,
        // b] give Some(a) and [] gives None, and later matches are dropped.
        return OptionKt.toOption(CollectionsKt.firstOrNull(findAnswers(context)));
    }

    /**
     * The order of the returned list matters, since findAnswer keeps only its first element.
     */
    public abstract <ContextAnswerT extends VariableAnswer> List<AnswerT> findAnswers(ContextAnswerT context);
}
