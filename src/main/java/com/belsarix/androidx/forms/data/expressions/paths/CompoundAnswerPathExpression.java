/*
 * Resolves a static path from the evaluation context to the compound answers found there, and
 * exposes them as a computed compound answer. computeAnswers wraps whatever findAnswers returns in
 * a Left, so callers reading the Either always get the list form from this class and never the
 * single-answer Right form.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Either;
import arrow.core.EitherKt;

import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer;
import com.belsarix.androidx.forms.data.questions.CompoundQuestion;

import java.util.List;

public final class CompoundAnswerPathExpression extends PathExpression<CompoundAnswer, CompoundAnswer>
        implements ComputedCompoundAnswer {
    /**
     * The same object that is passed to the superclass, kept with the narrower CompoundQuestion
     * type so the override below can return it as such.
     */
    public final CompoundQuestion questionAtPath;

    @Override
    public CompoundQuestion getQuestionAtPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return questionAtPath;
    }

    public CompoundAnswerPathExpression(StaticPath path, CompoundQuestion questionAtPath) {
        super(path, questionAtPath);
        this.questionAtPath = questionAtPath;
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> Either<List<CompoundAnswer>, CompoundAnswer> computeAnswers(ContextAnswerT context) {
        // The raw cast widens the Left-only result to the declared Either type; an empty match
        // list is still returned as a Left, not as a missing value.
        return (Either) EitherKt.left(findAnswers(context));
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> List<CompoundAnswer> findAnswers(ContextAnswerT context) {
        // The path starts at the context answer itself, unlike the relative variants, which start
        // at a pathRoot's answers.
        return PathExpressionKt.findAnswersAtPath(context,
                getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), CompoundAnswer.class);
    }
}
