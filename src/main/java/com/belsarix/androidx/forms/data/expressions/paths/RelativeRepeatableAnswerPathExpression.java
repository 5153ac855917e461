/*
 * Resolves repeatable answers relative to a root compound expression. findAnswers evaluates the
 * root, normalises its Right or Left result to a list of starting compound answers, resolves the
 * static path from each and collects every match. computeAnswers then exposes that collection as a
 * Left, so it can feed other expressions in list form.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Either;
import arrow.core.EitherKt;

import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedRepeatableAnswer;
import com.belsarix.androidx.forms.data.questions.RepeatableQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relative expression that yields repeatable answers, always as a list. The path starts at the
 * answers that pathRoot computes.
 */
public final class RelativeRepeatableAnswerPathExpression
        extends RelativePathExpression<RepeatableAnswer, RepeatableAnswer> implements ComputedRepeatableAnswer {
    /**
     * Holds the same question object as the superclass field, typed as RepeatableQuestion for the
     * getter override.
     */
    public final RepeatableQuestion questionAtPath;

    @Override
    public RepeatableQuestion getQuestionAtPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return questionAtPath;
    }

    public RelativeRepeatableAnswerPathExpression(ComputedCompoundAnswer pathRoot, StaticPath path,
            RepeatableQuestion questionAtPath) {
        super(pathRoot, path, questionAtPath);
        this.questionAtPath = questionAtPath;
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> Either<List<RepeatableAnswer>, RepeatableAnswer> computeAnswers(ContextAnswerT context) {
        // An empty match list is still returned as a Left, never as a Right.
        return (Either) EitherKt.left(findAnswers(context));
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> List<RepeatableAnswer> findAnswers(ContextAnswerT context) {
        // The path is resolved from each answer that pathRoot computes, not from the context, and
        // the matches are joined in root order.
        Either pathOrigins = getPathRoot$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease().computeAnswers(context);
        // A single root answer becomes a one-element list, so one loop handles both cases; any
        // result that is not a Right is cast as a Left.
        List<CompoundAnswer> origins = pathOrigins instanceof Either.Right
                ? Collections.singletonList((CompoundAnswer) ((Either.Right) pathOrigins).getB())
                : (List<CompoundAnswer>) ((Either.Left) pathOrigins).getA();
        // e.g. two roots whose paths yield [x] and [] give [x]; with no roots the list stays
        // empty.
        List<RepeatableAnswer> answers = new ArrayList<>();
        for (CompoundAnswer origin : origins) {
            // Each origin is resolved independently and addAll removes no duplicates, so an answer
            // reached from two roots is added twice.
            answers.addAll(PathExpressionKt.findAnswersAtPath(origin,
                    getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), RepeatableAnswer.class));
        }
        return answers;
    }
}
