package com.belsarix.androidx.forms.data.source.database.migration

import android.database.Cursor
import com.belsarix.androidx.forms.data.source.database.JsonConverters
import java.util.Locale

/**
 * One row of the 3.x `Question` table, with the attributes of its `QuestionAttribute` rows.
 */
data class LegacyQuestionData(
    val key: Long,
    val formKey: Long,
    val parentQuestionKey: Long?,
    val identifier: String,
    val path: String,
    val type: String?,
    val staticTitle: String,
    val dynamicTitle: String,
    val staticDescription: String,
    val dynamicDescription: String,
    val requiredExpression: String,
    val relevantExpression: String,
    val readonlyExpression: String,
    val calculateExpression: String,
    val constraintExpression: String,
    val constraintError: String,
    val answerSummary: String,
    val calculatedInitialAnswer: String,
    val optionsFilter: String,
    val isHidden: Boolean,
    val extraAttributes: MutableMap<String, String> = mutableMapOf(),
)

/**
 * The stamps of one 3.x answer, from its `AnswerAttribute` rows.
 */
data class LegacyAnswerAttributeData(
    var timestamp: String?,
    var geostamp: String?,
)

/**
 * The 3.x question type names and the 4.x field types they became.
 */
private val legacyQuestionTypes = mapOf(
    "STRING" to "dm:string",
    "TEXT" to "dm:string",
    "DATE" to "date",
    "DATETIME" to "datetime",
    "TIME" to "time",
    "INTEGER" to "integer",
    "DECIMAL" to "decimal",
    "BOOLEAN" to "boolean",
    "SELECT" to "dm:select",
    "REPEAT" to "repeat",
    "COMPOUND" to "dm:compound",
    "LOCATION" to "dm:gpsLocation",
    "GPS_LOCATION" to "dm:gpsLocation",
    "SKETCH" to "dm:sketch",
    "IMAGE" to "dm:image",
    "PHOTO" to "dm:image",
    "SIGNATURE" to "dm:signature",
    "BARCODE" to "dm:barcode",
    "PASSWORD" to "dm:password",
    "RESOURCE" to "dm:resource",
    "PHONE_NUMBER" to "dm:phoneNumber",
    "EMAIL" to "dm:email",
)

/**
 * The 4.x field type of a 3.x question. A missing type is a text field; a name this table does
 * not know is kept as it is.
 */
fun migrateType(questionData: LegacyQuestionData): String {
    val type = questionData.type ?: return "dm:string"
    return legacyQuestionTypes[type.uppercase(Locale.US)] ?: type
}

/**
 * The 3.x question attributes, answer summary and options filter as 4.x extra attributes (JSON),
 * whose names are lower case. The timestamp and geostamp flags are left out: they have columns of
 * their own. Null when nothing is left.
 */
fun migrateExtraAttributes(questionData: LegacyQuestionData): String? =
    questionData.extraAttributes
        .filterKeys { !it.equals("Timestamp", ignoreCase = true) && !it.equals("Geostamp", ignoreCase = true) }
        .mapKeys { (key, _) -> key.lowercase(Locale.US) }
        .plus(listOf("answersummary" to questionData.answerSummary, "optionsfilter" to questionData.optionsFilter).filter { it.second.isNotEmpty() })
        .takeIf { it.isNotEmpty() }
        ?.let { JsonConverters.stringFromExtraAttributes(it) }

/**
 * The stamps of a 3.x answer as 4.x answer extra attributes (JSON), or null when it has none.
 */
fun migrateExtraAttributes(answerAttributeData: LegacyAnswerAttributeData): String? =
    buildMap {
        answerAttributeData.timestamp?.let { put("timestamp", it) }
        answerAttributeData.geostamp?.let { put("geostamp", it) }
    }
        .takeIf { it.isNotEmpty() }
        ?.let { JsonConverters.stringFromExtraAttributes(it) }

/**
 * Runs the statement behind this cursor to its end and closes it. SQLite executes a statement
 * given to query() only when its rows are read.
 */
fun Cursor.consume() {
    use { cursor ->
        while (cursor.moveToNext()) {
            continue
        }
    }
}
