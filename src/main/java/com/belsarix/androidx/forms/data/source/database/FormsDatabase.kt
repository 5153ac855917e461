/*
 * Binds the nine entity tables and two views to Room at schema version 7, registers the column
 * converters and hands out the four DAOs. Each MIGRATION_x_y is a LoggingMigration that calls
 * super.migrate and then runs the DDL taking version x to y. Because the versions are consecutive,
 * Room can step a version 1 file through all six to reach 7. Room validates the result against the
 * entities and views, so the statements have to produce exactly the tables, indexes and view SQL
 * they declare.
 */
package com.belsarix.androidx.forms.data.source.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belsarix.androidx.forms.data.source.database.migration.LoggingMigration
import com.belsarix.androidx.forms.data.source.database.view.AnswerWithFileValue
import com.belsarix.androidx.forms.data.source.database.view.FormDependentResources
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraft
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem
import com.belsarix.androidx.forms.data.source.database.vo.UncheckedFormSubmission

/**
 * The app's Room database (file "Forms.db"). [FormsDatabase_Impl] creates and validates the
 * version 7 schema; the migrations below bring older files up to it one version at a time.
 */
@Database(
    entities = [
        PersistentForm::class,
        PersistentFormField::class,
        PersistentSelectableFormFieldItem::class,
        PersistentFormSubmission::class,
        PersistentAnswer::class,
        PersistentFormSubmissionDraft::class,
        PersistentAnswerDraft::class,
        PersistentResource::class,
        UncheckedFormSubmission::class
    ],
    views = [FormDependentResources::class, AnswerWithFileValue::class],
    version = 7
)
/**
 * Both converter objects apply to every entity, view and DAO of this database, so an Instant or
 * PersistentState column or query parameter anywhere goes through Converters.
 */
@TypeConverters(Converters::class, JsonConverters::class)
abstract class FormsDatabase : RoomDatabase() {

    abstract fun formDao(): FormDao

    abstract fun formSubmissionDao(): FormSubmissionDao

    abstract fun resourceDao(): ResourceDao

    abstract fun databaseUtilsDao(): DatabaseUtilsDao

    companion object {

        /**
         * Version 2 keeps the resources list in this database.
         */
        @JvmField
        val MIGRATION_1_2: Migration = object : LoggingMigration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every migration here calls super.migrate before its DDL, so the LoggingMigration
                // step sees the database as it was at the start version.
                super.migrate(database)
                // IF NOT EXISTS lets this succeed if a Resource table is already there;
                // localVersion is the only nullable column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Resource` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT NOT NULL, `state` TEXT NOT NULL, `remoteId` INTEGER NOT NULL, `localVersion` INTEGER, `remoteVersion` INTEGER NOT NULL, `originalMimeType` TEXT NOT NULL, `originalContentHash` TEXT NOT NULL, `generatedMimeType` TEXT NOT NULL, `generatedContentHash` TEXT NOT NULL, `description` TEXT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Resource_identifier` ON `Resource` (`identifier`)")
            }
        }

        /**
         * Version 3 records when a submission was submitted.
         */
        @JvmField
        val MIGRATION_2_3: Migration = object : LoggingMigration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                super.migrate(database)
                // Existing submissions get a null submittedAt, which Converters reads back as a
                // null Instant.
                database.execSQL("ALTER TABLE `FormSubmission` ADD COLUMN `submittedAt` INTEGER DEFAULT NULL")
            }
        }

        /**
         * Version 4 tracks submissions whose state changed since the user last looked at them.
         */
        @JvmField
        val MIGRATION_3_4: Migration = object : LoggingMigration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                super.migrate(database)
                // ON DELETE CASCADE removes a submission's row here when the submission is
                // deleted, and ON UPDATE CASCADE follows a changed localId, as long as SQLite
                // foreign-key enforcement is on for the connection.
                database.execSQL("CREATE TABLE IF NOT EXISTS `UncheckedFormSubmission` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formSubmissionLocalId` INTEGER NOT NULL, FOREIGN KEY(`formSubmissionLocalId`) REFERENCES `FormSubmission`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UncheckedFormSubmission_formSubmissionLocalId` ON `UncheckedFormSubmission` (`formSubmissionLocalId`)")
            }
        }

        /**
         * Version 5 gives dispatched forms a location, an address and a geofence radius.
         */
        @JvmField
        val MIGRATION_4_5: Migration = object : LoggingMigration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                super.migrate(database)
                // The three location columns are nullable TEXT with no default, so forms from
                // before version 5 read null for each; the radius is stored as TEXT as well.
                database.execSQL("ALTER TABLE `Form` ADD COLUMN `locationCoordinates` TEXT")
                database.execSQL("ALTER TABLE `Form` ADD COLUMN `locationAddress` TEXT")
                database.execSQL("ALTER TABLE `Form` ADD COLUMN `locationGeofenceRadius` TEXT")
            }
        }

        /**
         * Version 6 keeps how many questions of a submission are answered.
         */
        @JvmField
        val MIGRATION_5_6: Migration = object : LoggingMigration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                super.migrate(database)
                // SQLite's ADD COLUMN takes one column per statement, so this needs two
                // statements, and both counts stay null on older submissions until they are
                // written.
                database.execSQL("ALTER TABLE `FormSubmission` ADD COLUMN `completionTotalQuestions` INTEGER DEFAULT NULL")
                database.execSQL("ALTER TABLE `FormSubmission` ADD COLUMN `completionCompletedQuestions` INTEGER DEFAULT NULL")
            }
        }

        /**
         * Version 7 counts sketches among the answers that name a file.
         */
        @JvmField
        val MIGRATION_6_7: Migration = object : LoggingMigration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                super.migrate(database)
                // SQLite cannot alter a view's query, so the view is dropped and created again,
                // and IF EXISTS keeps the drop from failing when the view is absent.
                database.execSQL("DROP VIEW IF EXISTS `AnswerWithFileValue`")
                // Room checks a view by comparing its SQL text, so this string must stay identical
                // to the one Room expects for AnswerWithFileValue; answers with a null
                // submissionLocalId are left out.
                database.execSQL(
                    "CREATE VIEW `AnswerWithFileValue` AS SELECT `Answer`.`answerValue`\n" +
                        "FROM `Answer`\n" +
                        "INNER JOIN `FormField` ON `Answer`.`questionLocalId` = `FormField`.`localId`\n" +
                        "WHERE `FormField`.`type` IN ('dm:image', 'dm:signature', 'dm:sketch')\n" +
                        "AND `Answer`.`submissionLocalId` IS NOT NULL"
                )
            }
        }
    }
}
