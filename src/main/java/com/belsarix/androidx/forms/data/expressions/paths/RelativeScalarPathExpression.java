/*
 * Base for scalar path expressions whose path starts at the compound answers of a root expression
 * instead of at the context. It keeps ScalarPathExpression's projection and computeAnswers
 * unchanged and overrides only findAnswers, so the projection is applied to answers gathered from
 * every root. Answer types are selected by the resultClass given to the superclass.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import arrow.core.Either;
import arrow.core.Option;

import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.ScalarVariableAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer;
import com.belsarix.androidx.forms.data.questions.Question;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class RelativeScalarPathExpression<ExpressionT, AnswerT extends ScalarVariableAnswer<?, ?>>
        extends ScalarPathExpression<ExpressionT, AnswerT> {
    /**
     * Evaluated in findAnswers; its answers, not the context, are where the path begins.
     */
    public final ComputedCompoundAnswer pathRoot;

    public RelativeScalarPathExpression(ComputedCompoundAnswer pathRoot, StaticPath path, Question<?> questionAtPath,
            Either<? extends Function1<? super AnswerT, ? extends Option<? extends ExpressionT>>, ? extends Function1<? super AnswerT, ? extends ExpressionT>> projection,
            Class<AnswerT> resultClass) {
        // The projection and resultClass go to the superclass, whose computeAnswers applies the
        // projection to what this class's findAnswers returns.
        super(path, questionAtPath, projection, resultClass);
        this.pathRoot = pathRoot;
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> List<AnswerT> findAnswers(ContextAnswerT context) {
        // Evaluated anew on every call; the context reaches only the root.
        Either contextOptions = pathRoot.computeAnswers(context);
        List<AnswerT> answers;
        // Right holds a single root answer, Left a list of root answers
        if (contextOptions instanceof Either.Right) {
            answers = PathExpressionKt.findAnswersAtPath((CompoundAnswer) ((Either.Right) contextOptions).getB(),
                    getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), getResultClass());
        } else {
            if (!(contextOptions instanceof Either.Left)) {
                // Reached only if the root returns an Either that is neither Right nor Left.
                throw new NoWhenBranchMatchedException();
            }
            Iterable<CompoundAnswer> origins = (List<CompoundAnswer>) ((Either.Left) contextOptions).getA();
            // Collects matches root by root, e.g. roots yielding [p] and [q] give [p, q]; an empty
            // root list gives an empty result.
            ArrayList<AnswerT> collected = new ArrayList<>();
            for (CompoundAnswer origin : origins) {
                CollectionsKt.addAll(collected,
                        PathExpressionKt.findAnswersAtPath(origin,
                        getPath$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(), getResultClass()));
            }
            answers = collected;
        }
        return answers;
    }
}
