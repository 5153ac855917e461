/*
 * Resolves a static path from the context answer to the repeatable answers there and exposes them
 * as a computed repeatable answer. findAnswers does the lookup, and computeAnswers wraps its list
 * in a Left, so results come out in list form even with one match or none.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Either;
import arrow.core.EitherKt;

import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedRepeatableAnswer;
import com.belsarix.androidx.forms.data.questions.RepeatableQuestion;

import java.util.List;

public final class RepeatableAnswerPathExpression extends PathExpression<RepeatableAnswer, RepeatableAnswer>
        implements ComputedRepeatableAnswer {
    /**
     * The same object as the superclass questionAtPath, kept as RepeatableQuestion so the getter
     * can return the narrower type.
     */
    public final RepeatableQuestion questionAtPath;

    @Override
    public RepeatableQuestion getQuestionAtPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return questionAtPath;
    }

    public RepeatableAnswerPathExpression(StaticPath path, RepeatableQuestion questionAtPath) {
        super(path, questionAtPath);
        this.questionAtPath = questionAtPath;
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> Either<List<RepeatableAnswer>, RepeatableAnswer> computeAnswers(ContextAnswerT context) {
        return (Either) EitherKt.left(findAnswers(context));
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> List<RepeatableAnswer> findAnswers(ContextAnswerT context) {
        // Starts at the context itself; RelativeRepeatableAnswerPathExpression is the variant that
        // starts at a root expression's answers.
        return PathExpressionKt.findAnswersAtPath(context,
                getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), RepeatableAnswer.class);
    }
}
