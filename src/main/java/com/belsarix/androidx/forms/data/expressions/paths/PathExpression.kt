/*
 * Resolves a StaticPath against a tree of VariableAnswer objects and returns the answers at its
 * end, cast to a requested class. findAnswersAtPath dispatches on whether the path starts with
 * PathRoot: rooted paths are checked against the submission's identifier and then resolved
 * relative to the submission, while relative paths go straight to collectAnswersAtRelativePath.
 * That walker consumes one path element per step, moving to parents, compound members or repeat
 * items, and fans out over every item of a repeatable answer, so one path can yield many answers.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer

fun <ResultAnswerT : VariableAnswer> collectAnswersAtRelativePath(
    answer: VariableAnswer,
    path: StaticPath,
    c: Class<ResultAnswerT>
): List<ResultAnswerT> {
    // Rooted paths must be stripped by findAnswersAtRootedPath first; an empty path fails here
    // with IllegalArgumentException.
    require(path.isNotEmpty() && path.elements.firstOrNull() != PathRoot)
    var currentAnswer = answer
    var currentPath = path
    while (currentPath.isNotEmpty()) {
        when (val identifier = currentPath.elements.first()) {
            is StaticPathIdentifier -> {
                when (identifier.value) {
                    ".." -> { // {/..} means "up to my question in the parent compound/repeatable"
                        // The !! throws NullPointerException when there is no parent; when the
                        // parent is a repeatable, a second step moves past it, so '..' from an
                        // item lands on the answer above the repeatable.
                        currentAnswer = currentAnswer.answerToParentQuestion!!
                        if (currentAnswer is RepeatableAnswer) {
                            currentAnswer = currentAnswer.answerToParentQuestion!!
                        }
                        currentPath = currentPath.drop(1)
                    }
                    "." -> {
                        // "." stays at the current answer
                        currentPath = currentPath.drop(1)
                    }
                    else -> {
                        if (currentAnswer is CompoundAnswer) {
                            currentAnswer = currentAnswer.memberAnswers[identifier.value]
                                ?: error("Can not navigate from answer $currentAnswer along path $path (current $currentPath, identifier $identifier) in context of $answer")
                            currentPath = currentPath.drop(1)
                        } else if (currentAnswer is RepeatableAnswer) {
                            // The name is not consumed here: each item is resolved with the same
                            // remaining path, so for items i0, i1 and path x/y the result is the
                            // answers at x/y under i0 followed by those under i1.
                            return currentAnswer.answers.flatMap { memberAnswer ->
                                collectAnswersAtRelativePath(memberAnswer, currentPath, c)
                            }
                        } else {
                            error("Can not navigate from answer $currentAnswer along path $path (current $currentPath, identifier $identifier) in context of $answer")
                        }
                    }
                }
            }
            is StaticPathIndex -> {
                if (currentAnswer is RepeatableAnswer) {
                    val size = currentAnswer.answers.size
                    // With three items only indexes 0 to 2 select an item.
                    if (identifier.value >= 0 && size > identifier.value) {
                        currentAnswer = currentAnswer.answers[identifier.value]
                        currentPath = currentPath.drop(1)
                    } else {
                        return emptyList() // Index out of range: no answers at this path
                    }
                } else if (currentAnswer is CompoundAnswer) {
                    if (identifier.value == 0) { // It's possible to specify the implicit 0 index for a compound question
                        currentPath = currentPath.drop(1)
                    } else {
                        error("Can not navigate from compound answer $currentAnswer along path $path (current $currentPath, index $identifier) in context of $answer")
                    }
                } else {
                    error("Can not navigate from answer $currentAnswer along path $path (current $currentPath, index $identifier) in context of $answer")
                }
            }
            else -> error("Can not navigate from answer $currentAnswer along path $path (current $currentPath) in context of $answer")
        }
    }
    // A wrong type at the end throws rather than being filtered out, so inside a repeatable
    // fan-out one mismatching item makes the whole lookup throw.
    if (!c.isInstance(currentAnswer)) {
        error("The found answer $currentAnswer was expected to be an instance of $c")
    }
    // @Suppress is required as we've checked c at runtime, and the cast is safe
    @Suppress("UNCHECKED_CAST")
    return listOf(currentAnswer as ResultAnswerT)
}

fun <ResultAnswerT : VariableAnswer, ContextAnswerT : VariableAnswer> findAnswersAtPath(
    answer: ContextAnswerT,
    path: StaticPath,
    c: Class<ResultAnswerT>
): List<ResultAnswerT> =
    when {
        path.elements.firstOrNull() == PathRoot -> // Rooted Path
            findAnswersAtRootedPath(answer, path, c)
        path.isNotEmpty() && path.elements.firstOrNull() != PathRoot -> // Relative Path
            findAnswersAtRelativePath(answer, path, c)
        // An empty path fails neither of the first two conditions' requirements, so it lands here
        // with UnsupportedOperationException.
        path.isEmpty() -> throw UnsupportedOperationException("Finding answers at empty path is not possible")
        else -> throw UnsupportedOperationException("Unsupported path to find answer by: $path")
    }

fun <ResultAnswerT : VariableAnswer, ContextAnswerT : VariableAnswer> findAnswersAtRootedPath(
    answer: ContextAnswerT,
    path: StaticPath,
    c: Class<ResultAnswerT>
): List<ResultAnswerT> {
    require(path.elements.firstOrNull() == PathRoot)
    val submission = answer.submission
    // Element 1 must equal the identifier of the context answer's submission; otherwise
    // IllegalStateException is thrown.
    check(path.isElementMatchingIdentifier(1, submission.identifier)) {
        "The context answer belongs to a different model"
    }
    // Dropping PathRoot and the identifier leaves a path relative to the submission; a path of
    // only those two elements becomes empty and fails the require in collectAnswersAtRelativePath.
    return findAnswersAtRelativePath(submission, path.drop(2), c)
}

fun <ResultAnswerT : VariableAnswer, ContextAnswerT : VariableAnswer> findAnswersAtRelativePath(
    answer: ContextAnswerT,
    path: StaticPath,
    c: Class<ResultAnswerT>
): List<ResultAnswerT> {
    return collectAnswersAtRelativePath(answer, path, c)
}
