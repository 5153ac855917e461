/*
 * Contract for a question in a form tree. It covers identity and path, its place in the tree
 * (root, parent, a containment check by id, and lookup by parsed or string path), answer creation,
 * and per-answer rules: constraint, relevance, read-only, required, calculated, and dynamic title
 * and description. It also has hooks for when an answer is created or restored. Companion holds
 * the fixed set of input question type names. DefaultImpls holds default bodies: the string lookup
 * goes through the path cache to the StaticPath overload, and reloadResource does nothing.
 */
package com.belsarix.androidx.forms.data.questions;

import android.content.Context;

import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.source.database.ProjectedEntity;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Question<VariableAnswerT extends VariableAnswer> extends ProjectedEntity {

    /**
     * Refers to the single Companion instance.
     */
    Question.Companion Companion_2 = Question.Companion.$$INSTANCE;

    String getIdentifier();
    String getStaticTitle();
    String getPath();

    @NotNull
    RootQuestion getRootQuestion();
    boolean contains(long questionId);

    @Nullable
    Question<?> getParentQuestion();

    boolean isHidden();

    @Nullable
    Question<?> findQuestion(@NotNull StaticPath staticPath);

    @Nullable
    Question<?> findQuestion(@NotNull String questionPath);

    VariableAnswerT createAnswer(Submittable submittable, VariableAnswer parentAnswer);

    boolean isAnswerSatisfyingItsConstraint(VariableAnswerT answer);

    String constraintErrorText(VariableAnswerT answer);

    boolean isAnswerRelevant(VariableAnswerT answer);

    boolean isAnswerReadOnly(VariableAnswerT answer);

    boolean isAnswerRequired(VariableAnswerT answer);

    boolean isAnswerCalculated(VariableAnswerT answer);

    String dynamicTitle(VariableAnswerT answer);

    String dynamicDescription(VariableAnswerT answer);

    void onCreateAnswer();

    void onRestoreAnswer();

    public static final class Companion {
        public static final Question.Companion $$INSTANCE = new Question.Companion();
        /**
         * Names are matched exactly and are case-sensitive.
         */
        public static final Set<String> INPUT_QUESTION_TYPES = SetsKt.setOf("integer", "decimal",
                "boolean", "date", "time", "datetime", "dm:gpsLocation", "dm:email", "dm:phoneNumber", "dm:barcode",
                "dm:password", "dm:resource", "dm:string");

        /**
         * "dm:email" gives true; "email" or "DM:email" gives false.
         */
        public final boolean isValidInputQuestionType(@NotNull
        String typeName) {
            return INPUT_QUESTION_TYPES.contains(typeName);
        }

        /**
         * The constructor is private, so $$INSTANCE is the only instance.
         */
        private Companion() {
            super();
        }
    }

    public static final class DefaultImpls {
        // Uses the cached parsed path when available, otherwise parses the string.
        public static <VariableAnswerT extends VariableAnswer> Question<?> findQuestion(Question<VariableAnswerT> $this,
                @NotNull String questionPath) {
            // A cache miss gives null, and the path is then parsed with StaticPath.from; the
            // parsed path is not put into the cache here.
            StaticPath staticPath = StaticPathCache.INSTANCE.get(questionPath);
            return $this.findQuestion(staticPath == null ? StaticPath.Companion_2.from(questionPath) : staticPath);
        }

        /**
         * The empty body means a question that does not override it ignores resource reloads.
         */
        public static <VariableAnswerT extends VariableAnswer>void reloadResource(Question<VariableAnswerT> $this, @NotNull
        Resource resource, @NotNull
        Context context) {
        }
    }
}
