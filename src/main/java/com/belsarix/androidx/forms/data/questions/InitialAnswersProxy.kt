package com.belsarix.androidx.forms.data.questions

/**
 * The initial answers that come with a form definition, as serialized values by answer path.
 */
class InitialAnswersProxy(val answerPathsToValues: Map<String, String>) {

    /**
     * Gathers the initial answers read from the database.
     */
    class DatabaseBuilder {
        private val answerPathsToValues = LinkedHashMap<String, String>()

        fun onAnswer(value: String, path: String): DatabaseBuilder {
            answerPathsToValues[path] = value
            return this
        }

        fun build() = InitialAnswersProxy(answerPathsToValues.toMap())
    }
}
