/*
 * Adds to PathExpression the root expression whose computed compound answers serve as the starting
 * points for the path, so relative subclasses can chain off another expression's result.
 */
package com.belsarix.androidx.forms.data.expressions.paths;

import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer;
import com.belsarix.androidx.forms.data.questions.Question;

public abstract class RelativePathExpression<ExpressionT, AnswerT extends VariableAnswer>
        extends PathExpression<ExpressionT, AnswerT> {
    /**
     * Evaluated against the context by subclasses, which resolve the path from its answers instead
     * of from the context.
     */
    public final ComputedCompoundAnswer pathRoot;

    public final ComputedCompoundAnswer getPathRoot$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease() {
        return pathRoot;
    }

    public RelativePathExpression(ComputedCompoundAnswer pathRoot, StaticPath path, Question<?> questionAtPath) {
        super(path, questionAtPath);
        this.pathRoot = pathRoot;
    }
}
