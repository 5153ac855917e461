/*
 * Finds compound answers by resolving a static path from each answer that a root expression
 * computes, not from the evaluation context directly. The root's computeAnswers result decides the
 * starting points: one answer when it is a Right, every listed answer when it is a Left. Matches
 * from all starting points are concatenated in root order and returned wrapped as a Left list.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Either;
import arrow.core.EitherKt;

import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer;
import com.belsarix.androidx.forms.data.questions.CompoundQuestion;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class RelativeCompoundAnswerPathExpression extends RelativePathExpression<CompoundAnswer, CompoundAnswer>
        implements ComputedCompoundAnswer {
    /**
     * The same object as the questionAtPath passed to the superclass, typed as CompoundQuestion
     * for the getter override.
     */
    public final CompoundQuestion questionAtPath;

    @Override
    public CompoundQuestion getQuestionAtPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return questionAtPath;
    }

    public RelativeCompoundAnswerPathExpression(ComputedCompoundAnswer pathRoot, StaticPath path,
            CompoundQuestion questionAtPath) {
        super(pathRoot, path, questionAtPath);
        this.questionAtPath = questionAtPath;
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> Either<List<CompoundAnswer>, CompoundAnswer> computeAnswers(ContextAnswerT context) {
        // Wraps the flattened matches in a Left, so a relative expression that uses this one as
        // its pathRoot takes the multi-root branch.
        return (Either) EitherKt.left(findAnswers(context));
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> List<CompoundAnswer> findAnswers(ContextAnswerT context) {
        // The context is handed only to the root; the path itself never starts from it.
        Either pathOrigins = getPathRoot$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease().computeAnswers(context);
        List<CompoundAnswer> answers;
        // Right holds a single root answer, Left a list of root answers
        if (pathOrigins instanceof Either.Right) {
            answers = PathExpressionKt.findAnswersAtPath((CompoundAnswer) ((Either.Right) pathOrigins).getB(),
                    getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), CompoundAnswer.class);
        } else {
            if (!(pathOrigins instanceof Either.Left)) {
                // Either has only Right and Left cases, so this throw is reached only if some
                // other Either subtype turns up.
                throw new NoWhenBranchMatchedException();
            }
            Iterable<CompoundAnswer> origins = (List<CompoundAnswer>) ((Either.Left) pathOrigins).getA();
            // e.g. roots r1 and r2 whose paths yield [a] and [b, c] produce [a, b, c]; a Left with
            // no roots gives an empty list.
            ArrayList<CompoundAnswer> collected = new ArrayList<>();
            for (CompoundAnswer origin : origins) {
                CollectionsKt.addAll(collected,
                        PathExpressionKt.findAnswersAtPath(origin,
                        getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), CompoundAnswer.class));
            }
            answers = collected;
        }
        return answers;
    }
}
