/*
 * Base for path expressions that find scalar answers of a given class and turn each into an
 * expression value through a projection. findAnswers resolves the path from the context, selecting
 * answers of resultClass, and computeAnswers runs every found answer through the projection. The
 * projection is an Either: a Right is a plain mapping applied to each answer, while a Left returns
 * an Option per answer and drops those that give none. Results are always returned as a Left list.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Either;
import arrow.core.EitherKt;
import arrow.core.Option;

import com.belsarix.androidx.forms.data.answers.ScalarVariableAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.questions.Question;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class ScalarPathExpression<ExpressionT, AnswerT extends ScalarVariableAnswer<?, ?>>
        extends PathExpression<ExpressionT, AnswerT> {
    public final Question<?> questionAtPath;
    /**
     * A Right maps every answer to exactly one value; a Left maps to an Option, so answers without
     * a value can be skipped.
     */
    public final Either<Function1<AnswerT, Option<ExpressionT>>, Function1<AnswerT, ExpressionT>> projection;
    /**
     * Passed to the path lookup to select answers of this class, and read by relative subclasses
     * through getResultClass.
     */
    public final Class<AnswerT> resultClass;

    @Override
    public Question<?> getQuestionAtPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return questionAtPath;
    }

    public final Class<AnswerT> getResultClass() {
        return resultClass;
    }

    public ScalarPathExpression(StaticPath path, Question<?> questionAtPath,
            Either<? extends Function1<? super AnswerT, ? extends Option<? extends ExpressionT>>, ? extends Function1<? super AnswerT, ? extends ExpressionT>> projection,
            Class<AnswerT> resultClass) {
        super(path, questionAtPath);
        this.questionAtPath = questionAtPath;
        // The double cast drops the wildcard bounds so the stored projection can be invoked with
        // AnswerT and yield ExpressionT; the object itself is kept as given.
        this.projection = (Either<Function1<AnswerT, Option<ExpressionT>>, Function1<AnswerT, ExpressionT>>) (Either) projection;
        this.resultClass = resultClass;
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> Either<List<ExpressionT>, ExpressionT> computeAnswers(ContextAnswerT context) {
        // Read once into a local, so the instanceof check and the cast below use the same value.
        Either<Function1<AnswerT, Option<ExpressionT>>, Function1<AnswerT, ExpressionT>> projection = this.projection;
        Collection results;
        // Right maps every answer, Left keeps only the answers whose projection is defined
        if (projection instanceof Either.Right) {
            Function1 mapper = (Function1) ((Either.Right) projection).getB();
            Iterable<AnswerT> found = findAnswers(context);
            // Presized to the match count, or to 10 when the size is not known, since the Right
            // branch yields one result per answer.
            results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(found, 10));
            for (AnswerT item : found) {
                // e.g. three answers give three results, in the same order.
                results.add(mapper.invoke(item));
            }
        } else {
            if (!(projection instanceof Either.Left)) {
                // Reached only if projection is neither Right nor Left.
                throw new NoWhenBranchMatchedException();
            }
            Function1 optionalMapper = (Function1) ((Either.Left) projection).getA();
            Iterable<AnswerT> found = findAnswers(context);
            results = new ArrayList<>();
            for (AnswerT item : found) {
                // Option.toList gives an empty list for None and a one-element list for Some, so
                // e.g. answers giving Some(1), None, Some(3) yield [1, 3].
                CollectionsKt.addAll(results, ((Option) optionalMapper.invoke(item)).toList());
            }
        }
        // findAnswers is overridable, so relative subclasses change where answers come from while
        // this projection step stays the same.
        return (Either) EitherKt.left(results);
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> List<AnswerT> findAnswers(ContextAnswerT context) {
        return PathExpressionKt.findAnswersAtPath(context,
                getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), resultClass);
    }
}
