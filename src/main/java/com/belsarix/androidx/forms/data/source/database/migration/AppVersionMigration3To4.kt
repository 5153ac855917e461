/*
 * Copies forms, questions, choice items, submissions and answers from a legacy SQLite file into a
 * newly created Room database, acting as a RoomDatabase.Callback. onCreate marks the database as
 * new, and the next onOpen consumes that mark. It then upgrades the legacy file through
 * FormsSqlHelper, attaches it as LegacyForms and runs every copy step inside one transaction.
 * Forms, items, submissions and answers move with INSERT ... SELECT statements that rename states
 * and fill NULLs, while questions are read into memory with their attributes, written as FormField
 * rows, and repeat questions are then reshaped into compound rows. Answer paths and answer
 * attributes are rewritten only after the answers are copied, so the order of the steps matters.
 * On success the legacy file is detached and deleted; on failure the transaction rolls back, the
 * mark is restored and the error is rethrown.
 */
package com.belsarix.androidx.forms.data.source.database.migration

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.legacy.sql.FormsSqlHelper
import com.belsarix.androidx.forms.data.questions.isPrototypeValueTrue
import com.belsarix.androidx.forms.util.default
import com.belsarix.androidx.forms.util.ignore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * The Context is used only to locate the legacy file and to open FormsSqlHelper on it. The created
 * flag lives in this instance, so the same callback object has to receive both onCreate and the
 * later onOpen for the copy to happen.
 */
class AppVersionMigration3To4(
    private val context: Context,
) : RoomDatabase.Callback() {

    /**
     * Set by onCreate, cleared by the first onOpen after it, and set again if the copy fails. The
     * copy therefore completes once, and only when Room has just created its file in this callback
     * instance. Opening an existing database skips it.
     */
    private var isDatabaseFreshlyCreated = AtomicBoolean(false)

    /**
     * Resolved once, at construction, to the file named BelsaRixForms in the app's database
     * directory. The existence check, the ATTACH statement and the final delete all use this same
     * File.
     */
    private val legacyDatabasePath = context.getDatabasePath("BelsaRixForms")

    /**
     * Room calls this only when it creates the database and its tables, before the first onOpen.
     * That is what lets onOpen tell a brand-new database from one that already existed.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        isDatabaseFreshlyCreated.set(true)
    }

    /**
     * The opt-in covers the TimeSource mark used to log how long the migration took.
     */
    @OptIn(ExperimentalTime::class)
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)

        // Run this migration only once
        if (!isDatabaseFreshlyCreated.compareAndSet(true, false)) {
            // compareAndSet reads and clears the flag in one atomic step, so only the first onOpen
            // after an onCreate gets past this point. A plain get followed by a separate set could
            // let two opens both run the copy.
            return
        }

        // The mark is taken before the existence check, so the final log line reports a duration
        // even when there was no legacy file and nothing was copied.
        val mark = TimeSource.Monotonic.markNow()

        FormsLog.logInfo(
            TAG,
            """
                Migrating app version from 3.x to 4.0.0, 
                going to use legacy database at path: ${legacyDatabasePath.path}
            """.trimIndent(),
        )

        // Only do special migration actions if legacy data exists
        if (legacyDatabasePath.exists()) {
            // The upgrade runs before attaching because the statements below name the legacy
            // tables and columns directly. A failure here, including any Throwable from opening
            // the file, is only logged. The attach and copy still run against the file as it is,
            // and a missing table or column then throws inside the transaction.
            try {
                // Make sure the legacy database is upgraded up to its latest schema version
                FormsSqlHelper(context)
                    .also { helper ->
                        helper.writableDatabase.ignore()
                        // Only the effect of opening the writable database is wanted, so the
                        // handle is discarded. The helper is closed straight away, before the same
                        // file is attached to Room's connection.
                        helper.close()
                    }

                FormsLog.logInfo(TAG, "Database from version 3.x exists and was successfully brought up to date")
            } catch (t: Throwable) {
                FormsLog.logError("FormsDatabase", TAG, "Error migrating legacy database", t)
            }

            // Attach legacy database
            db.execSQL("ATTACH DATABASE '${legacyDatabasePath.path}' AS `LegacyForms`")
            // The ATTACH sits outside the transaction because SQLite refuses to attach a database
            // while a transaction is open. Once attached, the legacy tables are reachable as
            // LegacyForms tables on Room's own connection, which lets INSERT ... SELECT copy rows
            // without reading them into Kotlin.
            FormsLog.logInfo(TAG, "Attached databases: ${db.attachedDbs}")

            // The copy runs in one transaction, so a failure leaves no partial data behind and a
            // later open through this callback can run it again.
            db.beginTransaction()
            // setTransactionSuccessful is the last statement of this block. Any exception from any
            // step therefore skips it, and endTransaction rolls back every row written so far,
            // including the FormField rows written from memory.
            try {

            // The legacy Key becomes localId, so rows copied later can keep their legacy foreign
            // keys unchanged. The CASE folds five legacy states into three, and any other value,
            // NULL included, falls to ELSE; for example, DOWNLOADING and an unknown state both
            // become REMOTE, and HAS_ERROR becomes SAVED_WITH_ERROR. The statement is issued
            // through query, and Android cursors run their statement only when read, so each
            // result is handed to consume.
            db.query(
                """
                    INSERT INTO `main`.`Form` 
                      (`localId`, `remoteId`, `title`, 
                      `version`, `description`, 
                      `modelName`, `modelNamespace`, 
                      `isDeleted`, `isOneshot`, 
                      `state`, 
                      `lastUpdatedAt`, `lastErrorMessage`, `customSubmissionUrl`,
                      `dependentResourceIdentifiers`)
                    SELECT `Key`, `Identifier`, `Title`, 
                      ifnull(`Version`, ''), ifnull(`Description`, ''),
                      `ModelName`, `ModelNamespace`, 
                      ifnull(`IsDeleted`, 0), ifnull(`IsOneshot`, 0),
                      CASE `State` 
                        WHEN 'NOT_DOWNLOADED' THEN 'REMOTE'
                        WHEN 'DOWNLOADING' THEN 'REMOTE'
                        WHEN 'LOADING' THEN 'REMOTE'
                        WHEN 'READY' THEN 'SAVED'
                        WHEN 'HAS_ERROR' THEN 'SAVED_WITH_ERROR'
                        ELSE 'REMOTE'
                        END,
                      `LastUpdate`, ifnull(`LastError`, ''), ifnull(`CustomSubmissionURL`, ''),
                      ifnull(`ResourceIdentifiers`, '')
                    FROM `LegacyForms`.`Form`
                    WHERE 1=1
                """.trimIndent(),
            ).consume()

            // Gather question rows and attributes first
            val questions = mutableMapOf<Long, LegacyQuestionData>()
            // Questions are loaded into a map keyed by legacy Key instead of being copied in SQL.
            // Their attribute rows must be merged in, and the Timestamp and Geostamp flags
            // derived, before a FormField row can be written. Nullable text columns are read as
            // null when isNull says so and then passed to default with an empty string. isHidden
            // is read with getInt, so any non-zero value counts as hidden.
            db.query(
                """
                    SELECT `Key`, `FormKey`, `ParentQuestionKey`, `Identifier`, `Path`, 
                      `Type`, `StaticTitle`, `DynamicTitle`, `StaticDescription`, 
                      `DynamicDescription`, `RequiredExpression`, `RelevantExpression`,
                      `ReadonlyExpression`, `CalculateExpression`, 
                      `ConstraintExpression`, `ConstraintError`, `AnswerSummary`,
                      `CalculatedInitialAnswer`, `OptionsFilter`, `IsHidden`
                    FROM `LegacyForms`.`Question`
                """.trimIndent(),
            ).use { cursor ->
                val keyIndex = getColumnIndexOrThrow(cursor, "Key")
                // getColumnIndexOrThrow fails at once if the legacy schema lacks a column, rather
                // than letting the loop read index -1.
                val formKeyIndex = getColumnIndexOrThrow(cursor, "FormKey")
                val parentQuestionKeyIndex = getColumnIndexOrThrow(cursor, "ParentQuestionKey")
                val identifierIndex = getColumnIndexOrThrow(cursor, "Identifier")
                val pathIndex = getColumnIndexOrThrow(cursor, "Path")
                val typeIndex = getColumnIndexOrThrow(cursor, "Type")
                val staticTitleIndex = getColumnIndexOrThrow(cursor, "StaticTitle")
                val dynamicTitleIndex = getColumnIndexOrThrow(cursor, "DynamicTitle")
                val staticDescriptionIndex = getColumnIndexOrThrow(cursor, "StaticDescription")
                val dynamicDescriptionIndex = getColumnIndexOrThrow(cursor, "DynamicDescription")
                val requiredExpressionIndex = getColumnIndexOrThrow(cursor, "RequiredExpression")
                val relevantExpressionIndex = getColumnIndexOrThrow(cursor, "RelevantExpression")
                val readonlyExpressionIndex = getColumnIndexOrThrow(cursor, "ReadonlyExpression")
                val calculateExpressionIndex = getColumnIndexOrThrow(cursor, "CalculateExpression")
                val constraintExpressionIndex = getColumnIndexOrThrow(cursor, "ConstraintExpression")
                val constraintErrorIndex = getColumnIndexOrThrow(cursor, "ConstraintError")
                val answerSummaryIndex = getColumnIndexOrThrow(cursor, "AnswerSummary")
                val calculatedInitialAnswerIndex = getColumnIndexOrThrow(cursor, "CalculatedInitialAnswer")
                val optionsFilterIndex = getColumnIndexOrThrow(cursor, "OptionsFilter")
                val isHiddenIndex = getColumnIndexOrThrow(cursor, "IsHidden")

                while (cursor.moveToNext()) {
                    val key = cursor.getLong(keyIndex)
                    // A later row with the same Key replaces the earlier map entry.
                    // parentQuestionKey and type keep a real null for NULL columns. type stays the
                    // raw legacy value, which the REPEAT filter further down compares against.
                    questions[key] = LegacyQuestionData(
                        key = key,
                        formKey = cursor.getLong(formKeyIndex),
                        parentQuestionKey = if (cursor.isNull(parentQuestionKeyIndex)) null else cursor.getLong(parentQuestionKeyIndex),
                        identifier = cursor.getString(identifierIndex),
                        path = cursor.getString(pathIndex),
                        type = if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex),
                        staticTitle = (if (cursor.isNull(staticTitleIndex)) null else cursor.getString(staticTitleIndex)).default(""),
                        dynamicTitle = (if (cursor.isNull(dynamicTitleIndex)) null else cursor.getString(dynamicTitleIndex)).default(""),
                        staticDescription = (if (cursor.isNull(staticDescriptionIndex)) null else cursor.getString(staticDescriptionIndex)).default(""),
                        dynamicDescription = (if (cursor.isNull(dynamicDescriptionIndex)) null else cursor.getString(dynamicDescriptionIndex)).default(""),
                        requiredExpression = (if (cursor.isNull(requiredExpressionIndex)) null else cursor.getString(requiredExpressionIndex)).default(""),
                        relevantExpression = (if (cursor.isNull(relevantExpressionIndex)) null else cursor.getString(relevantExpressionIndex)).default(""),
                        readonlyExpression = (if (cursor.isNull(readonlyExpressionIndex)) null else cursor.getString(readonlyExpressionIndex)).default(""),
                        calculateExpression = (if (cursor.isNull(calculateExpressionIndex)) null else cursor.getString(calculateExpressionIndex)).default(""),
                        constraintExpression = (if (cursor.isNull(constraintExpressionIndex)) null else cursor.getString(constraintExpressionIndex)).default(""),
                        constraintError = (if (cursor.isNull(constraintErrorIndex)) null else cursor.getString(constraintErrorIndex)).default(""),
                        answerSummary = (if (cursor.isNull(answerSummaryIndex)) null else cursor.getString(answerSummaryIndex)).default(""),
                        calculatedInitialAnswer = (if (cursor.isNull(calculatedInitialAnswerIndex)) null else cursor.getString(calculatedInitialAnswerIndex)).default(""),
                        optionsFilter = (if (cursor.isNull(optionsFilterIndex)) null else cursor.getString(optionsFilterIndex)).default(""),
                        isHidden = cursor.getInt(isHiddenIndex) != 0,
                    )
                }
            }
            // Attributes are merged by QuestionKey into the map built above. A row whose
            // QuestionKey matches no loaded question is dropped by the safe call.
            db.query(
                """
                    SELECT `Key`, `QuestionKey`, `AttributeKey`, `AttributeValue`
                    FROM `LegacyForms`.`QuestionAttribute`
                """.trimIndent(),
            ).use { cursor ->
                val questionKeyIndex = getColumnIndexOrThrow(cursor, "QuestionKey")
                val attributeKeyIndex = getColumnIndexOrThrow(cursor, "AttributeKey")
                val attributeValueIndex = getColumnIndexOrThrow(cursor, "AttributeValue")
                while (cursor.moveToNext()) {
                    val questionKey = cursor.getLong(questionKeyIndex)
                    val attributeKey = cursor.getString(attributeKeyIndex)
                    val attributeValue = cursor.getString(attributeValueIndex)

                    questions[questionKey]?.extraAttributes?.put(attributeKey, attributeValue)
                }
            }
            // Each question becomes one FormField row with its legacy Key as localId, so
            // parentQuestionLocalId values copied from ParentQuestionKey still point at the right
            // rows. The Timestamp and Geostamp attributes are looked up with capitalised keys and
            // stored as 1 or 0.
            questions.values.forEach { questionData ->
                // Insert question as FormField
                val isTimestampEnabled = questionData.extraAttributes["Timestamp"].isPrototypeValueTrue()
                val isGeostampEnabled = questionData.extraAttributes["Geostamp"].isPrototypeValueTrue()
                // The array is positional: its order must match the 21 columns and 21 placeholders
                // of the INSERT exactly. The dynamic title and description come after the static
                // pair, and readonlyExpression comes before relevantExpression, matching the
                // column list rather than the legacy SELECT.
                val params = arrayOf<Any?>(
                    questionData.key,
                    questionData.formKey,
                    questionData.parentQuestionKey,
                    questionData.identifier,
                    questionData.path,
                    migrateType(questionData),
                    questionData.staticTitle,
                    questionData.staticDescription,
                    questionData.dynamicTitle,
                    questionData.dynamicDescription,
                    questionData.isHidden,
                    questionData.requiredExpression,
                    questionData.readonlyExpression,
                    questionData.relevantExpression,
                    questionData.constraintExpression,
                    questionData.constraintError,
                    questionData.calculateExpression,
                    questionData.calculatedInitialAnswer,
                    if (isTimestampEnabled) 1L else 0L,
                    if (isGeostampEnabled) 1L else 0L,
                    migrateExtraAttributes(questionData),
                )
                db.query(
                    """
                        INSERT INTO `main`.`FormField`
                        (`localId`, `formLocalId`, `parentQuestionLocalId`, `identifier`,
                         `path`, `type`, `staticTitle`, `staticDescription`,
                         `dynamicTitleFormula`, `dynamicDescriptionFormula`, `isHidden`,
                         `isAnswerRequiredFormula`, `isAnswerReadOnlyFormula`, 
                         `isAnswerRelevantFormula`, `answerConstraintFormula`, 
                         `constraintErrorText`, `calculatedFormula`, 
                         `calculatedInitialAnswerFormula`, 
                         `isTimestampRequested`, 
                         `isGeostampRequested`,
                         `extraAttributes`)
                        VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                    """.trimIndent(),
                    params,
                ).consume()
            }

            // Separate compound fields that are repeated more than once and should still have `RepeatQuestion` behaviour
            // because it has been split up in 2 DB rows now:
            // - One `FormField` row for the compound field itself with its default properties
            // - One `FormField` normal `RepeatQuestion` (row) with the `1:many` properties and its default properties at
            //   the same time.
            questions.values
                .filter { questionData ->
                    questionData.type == "REPEAT"
                }
                .forEach { questionData ->
                    val isCompoundFormField = questionData.extraAttributes["MinOccurs"] == "1" &&
                        questionData.extraAttributes["MaxOccurs"] == "1"

                    // MinOccurs and MaxOccurs are compared as strings, so only the exact value "1"
                    // for both counts; "01" or a missing attribute sends the question down the
                    // repeat branch. In the single-occurrence case, the existing row only becomes
                    // dm:compound and keeps its localId, children and parent.
                    if (isCompoundFormField) {
                        // Only need to change the type from the question
                        val values = ContentValues().apply {
                            put("type", "dm:compound")
                        }
                        // localId equals the legacy Key, so this changes the row inserted for this
                        // question in the pass above. CONFLICT_ABORT makes a constraint failure
                        // throw, which rolls back the whole transaction.
                        db.update(
                            "`main`.`FormField`",
                            SQLiteDatabase.CONFLICT_ABORT,
                            values,
                            "`localId` = ?",
                            arrayOf(questionData.key),
                        )
                    } else {
                        // Insert `RepeatQuestion` as compound FormField
                        val values = ContentValues().apply {
                            // The new compound row copies the repeat's text and formulas but never
                            // its timestamp or geostamp flags. It is made a child of the repeat
                            // row itself. No localId is supplied, so the id used below is whatever
                            // insert returns.
                            put("formLocalId", questionData.formKey)
                            put("parentQuestionLocalId", questionData.key)
                            put("identifier", questionData.identifier)
                            put("path", questionData.path)
                            put("type", "dm:compound")
                            put("staticTitle", questionData.staticTitle)
                            put("staticDescription", questionData.staticDescription)
                            put("dynamicTitleFormula", questionData.dynamicTitle)
                            put("dynamicDescriptionFormula", questionData.dynamicDescription)
                            put("isHidden", questionData.isHidden)
                            put("isAnswerRequiredFormula", questionData.requiredExpression)
                            put("isAnswerReadOnlyFormula", questionData.readonlyExpression)
                            put("isAnswerRelevantFormula", questionData.relevantExpression)
                            put("answerConstraintFormula", questionData.constraintExpression)
                            put("constraintErrorText", questionData.constraintError)
                            put("calculatedFormula", questionData.calculateExpression)
                            put("calculatedInitialAnswerFormula", questionData.calculatedInitialAnswer)
                            put("isTimestampRequested", 0)
                            put("isGeostampRequested", 0)
                            put("extraAttributes", migrateExtraAttributes(questionData))
                        }
                        // The insert must come before the re-parenting update, because that update
                        // uses the new id both as the new parent and as the row to exclude.
                        val id = db.insert(
                            "`main`.`FormField`",
                            SQLiteDatabase.CONFLICT_ABORT,
                            values,
                        )

                        val updateParentQuestionLocalIdValues = ContentValues().apply {
                            put("parentQuestionLocalId", id)
                        }
                        // For example, repeat row 10 has children 11 and 12. The insert adds row
                        // 57 with parent 10, and this update then moves every row whose parent is
                        // 10 except 57, giving the tree 10 → 57 → 11, 12. Without the localId !=
                        // id clause, row 57 would become its own child. This works only because
                        // every FormField row was inserted by the earlier pass.
                        db.update(
                            "`main`.`FormField`",
                            SQLiteDatabase.CONFLICT_ABORT,
                            updateParentQuestionLocalIdValues,
                            "(`parentQuestionLocalId` = ? AND `localId` != ?)",
                            arrayOf(questionData.key, id),
                        )
                    }
                }

            // Items are copied only when their question, and that question's form, both exist in
            // the legacy file; the INNER JOINs drop orphans. formLocalId comes from the joined
            // Form row, and the legacy Key is kept as localId.
            db.query(
                """
                    INSERT INTO `main`.`QuestionSelectableItem` 
                      (`localId`, `formLocalId`, `questionLocalId`, 
                       `label`, `value`)
                    SELECT `QuestionItem`.`Key`, `Form`.`Key`, `QuestionItem`.`QuestionKey`, 
                      `QuestionItem`.`Label`, `QuestionItem`.`Value`
                    FROM `LegacyForms`.`QuestionItem`
                      INNER JOIN `LegacyForms`.`Question` 
                        ON `Question`.`Key` = `QuestionItem`.`QuestionKey`
                      INNER JOIN `LegacyForms`.`Form`
                        ON `Form`.`Key` = `Question`.`FormKey`
                    WHERE 1=1
                """.trimIndent(),
            ).consume()

            // The join with Form supplies each submission's title from the form's Title and drops
            // submissions whose form is gone. UPLOADING and QUEUED_FOR_UPLOAD both become
            // ENQUEUED_FOR_UPLOAD, SAVED becomes SAVED_AS_DRAFT, and NULL or any unlisted state
            // becomes FRESH. A NULL IdToServer becomes an empty generatedRemoteId.
            db.query(
                """
                    INSERT INTO `main`.`FormSubmission` 
                      (`localId`, `formLocalId`, 
                       `state`,
                       `title`, `description`, 
                       `lastUpdatedAt`, `lastErrorMessage`, 
                       `generatedRemoteId`, 
                       `submittedAt`)
                    SELECT `Submission`.`Key`, `Submission`.`FormKey`, 
                      CASE `Submission`.`State` 
                        WHEN 'UNSAVED' THEN 'FRESH'
                        WHEN 'SAVED' THEN 'SAVED_AS_DRAFT'
                        WHEN 'QUEUED_FOR_UPLOAD' THEN 'ENQUEUED_FOR_UPLOAD'
                        WHEN 'UPLOADING' THEN 'ENQUEUED_FOR_UPLOAD'
                        WHEN 'UPLOAD_FAILED' THEN 'UPLOAD_FAILED'
                        ELSE 'FRESH'
                      END,
                      `Form`.`Title`, ifnull(`Submission`.`Description`, ''),
                      `Submission`.`LastUpdate`, ifnull(`Submission`.`LastError`, ''), 
                      ifnull(`Submission`.`IdToServer`, ''), 
                      `Submission`.`SubmittedAt`
                    FROM `LegacyForms`.`Submission`
                      INNER JOIN `LegacyForms`.`Form`
                        ON `Form`.`Key` = `Submission`.`FormKey`
                    WHERE 1=1
                """.trimIndent(),
            ).consume()

            // An Answer row is copied only if its question still exists, and its formLocalId comes
            // from that question's FormKey. A SubmissionKey of -1 is stored as NULL, while any
            // other key, NULL included, passes through unchanged. extraAttributes starts as NULL
            // and may be filled by the last pass below.
            db.query(
                """
                    INSERT INTO `main`.`Answer`
                      (`localId`, 
                       `submissionLocalId`, 
                       `formLocalId`, 
                       `questionLocalId`, `answerValue`, `answerPath`, `extraAttributes`)
                    SELECT `Answer`.`Key`,
                      CASE `Answer`.`SubmissionKey`
                        WHEN -1 THEN NULL
                        ELSE `Answer`.`SubmissionKey`
                        END AS `SubmissionKey`,
                      `Question`.`FormKey`,
                      `Answer`.`QuestionKey`, `Answer`.`Answer`, `Answer`.`Path`, NULL
                    FROM `LegacyForms`.`Answer`
                      INNER JOIN `LegacyForms`.`Question`
                        ON `Question`.`Key` = `Answer`.`QuestionKey`
                    WHERE 1=1
                """.trimIndent(),
            ).consume()

            // Add a `[0]` index to the inner parts of each answer path
            db.query(
                """
                    SELECT `localId`, `answerPath`
                    FROM `main`.`Answer`
                """.trimIndent(),
            ).use { cursor ->
                val localIdIndex = getColumnIndexOrThrow(cursor, "localId")
                val answerPathIndex = getColumnIndexOrThrow(cursor, "answerPath")
                while (cursor.moveToNext()) {
                    val answerId = cursor.getLong(localIdIndex)
                    val answerPath = cursor.getString(answerPathIndex)

                    // For example, a/b/c/d splits into four parts; indexes 0, 1 and 3 stay as they
                    // are, so the path becomes a/b/c[0]/d. In a/b/c[2]/d/e, c[2] already ends with
                    // ] and is kept, giving a/b/c[2]/d[0]/e. Paths of three parts or fewer come
                    // back unchanged.
                    val pathParts = answerPath.split("/")
                    val recomputedPathParts = pathParts.mapIndexed { index, part ->
                        // Don't touch:
                        // - the first part
                        // - the first child after the first part
                        // - the last part
                        // - parts ending with `]`
                        if (index in setOf(0, 1, pathParts.lastIndex) || part.endsWith(']')) {
                            return@mapIndexed part
                        }
                        "$part[0]"
                    }

                    val values = ContentValues().apply {
                        put("answerPath", recomputedPathParts.joinToString("/"))
                    }
                    // Each row is written back even when its path did not change. With
                    // CONFLICT_IGNORE, a constraint conflict skips that row's update instead of
                    // throwing, so the answer keeps its old path.
                    db.update(
                        "`main`.`Answer`",
                        SQLiteDatabase.CONFLICT_IGNORE,
                        values,
                        "`Answer`.`localId` = ?",
                        arrayOf(answerId),
                    )
                }
            }

            // Also migrate data from (old) `AnswerAttribute` table to `extraAttributes`
            val answersAttributes = mutableMapOf<Long, LegacyAnswerAttributeData>()
            // AnswerKey refers to the legacy Answer Key, which was kept as localId in main.Answer,
            // so the map key can go straight into the UPDATE below.
            db.query(
                """
                    SELECT `AnswerKey`, `AttributeKey`, `AttributeValue`
                    FROM `LegacyForms`.`AnswerAttribute`
                """.trimIndent(),
            ).use { cursor ->
                val answerKeyIndex = getColumnIndexOrThrow(cursor, "AnswerKey")
                val attributeKeyIndex = getColumnIndexOrThrow(cursor, "AttributeKey")
                val attributeValueIndex = getColumnIndexOrThrow(cursor, "AttributeValue")
                while (cursor.moveToNext()) {
                    val answerKey = cursor.getLong(answerKeyIndex)
                    val attributeKey = cursor.getString(attributeKeyIndex)
                    val attributeValue = cursor.getString(attributeValueIndex)

                    // Only keys spelled exactly timestamp or geostamp, in lower case, are stored.
                    // Any other key is ignored, though getOrPut still creates an entry with both
                    // values null for its answer. If an answer has several rows for one key, the
                    // last row read wins.
                    val answerAttributeData = answersAttributes.getOrPut(answerKey) { LegacyAnswerAttributeData(null, null) }
                    when (attributeKey) {
                        "timestamp" ->
                            answerAttributeData.timestamp = attributeValue
                        "geostamp" -> answerAttributeData.geostamp = attributeValue
                    }
                }
            }

            answersAttributes.forEach { (answerKey, answerAttributeData) ->
                val extraAttributes = migrateExtraAttributes(answerAttributeData) ?: return@forEach
                db.query(
                    """
                        UPDATE `main`.`Answer`
                        SET `extraAttributes` = ?
                        WHERE `localId` = ?
                    """.trimIndent(),
                    arrayOf<Any>(extraAttributes, answerKey),
                ).consume()
            }

                // Reached only when every step above ran without throwing; marking success here is
                // what lets endTransaction commit.
                db.setTransactionSuccessful()
            } catch (t: Throwable) {
                // Restoring the flag lets a later onOpen through this same callback instance try
                // the whole copy again. Rethrowing passes the failure to whoever opened the
                // database and skips the detach and the file deletion below, so the legacy file
                // survives for that retry.
                isDatabaseFreshlyCreated.set(true)
                throw t
            } finally {
                // Runs on both paths: it commits after setTransactionSuccessful and rolls back
                // otherwise.
                db.endTransaction()
            }

            try {
                // The detach runs only after the transaction has ended. enableWriteAheadLogging
                // comes after it because Android's SQLiteDatabase does not switch to write-ahead
                // logging while other databases are attached. If DETACH throws, the catch also
                // skips that call.
                db.execSQL("DETACH DATABASE `LegacyForms`")
                FormsLog.logInfo(TAG, "Migrating app version done with commands, old file deleted from $legacyDatabasePath")
                db.enableWriteAheadLogging()
            } catch (sqlexception: SQLiteException) {
                // A detach failure is logged as a warning and not rethrown, so the migration still
                // finishes and the legacy file is still deleted below.
                FormsLog.logWarning(TAG, "onOpen", "Error detaching legacy database: $sqlexception")
            }

            // Clean up the legacy database
            legacyDatabasePath.delete()
        }

        mark.elapsedNow().apply {
            // For example, an elapsed time of one and a quarter seconds is logged as 1.25 seconds
            // (1250.0 ms).
            FormsLog.logInfo(TAG, "Migrating app version finished in ${toDouble(DurationUnit.SECONDS)} seconds (${toDouble(DurationUnit.MILLISECONDS)} ms)")
        }
    }

    companion object {
        private const val TAG = "AppVersionMigration3To4"
    }
}
