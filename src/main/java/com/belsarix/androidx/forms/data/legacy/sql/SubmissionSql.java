package com.belsarix.androidx.forms.data.legacy.sql;

import android.database.sqlite.SQLiteDatabase;

/**
 * The Submission, Answer and AnswerAttribute tables of the 3.x database: the submissions, their
 * answers and the answers' stamps. An answer whose SubmissionKey is -1 is an initial answer of
 * its form.
 */
@Deprecated
public final class SubmissionSql
{
    public static final String TABLE_NAME = "Submission";

    public static final String ANSWER_TABLE_NAME = "Answer";

    public static final String ANSWER_ATTRIBUTE_TABLE_NAME = "AnswerAttribute";

    private SubmissionSql() {
    }

    public static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Submission` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`FormKey` INTEGER NOT NULL REFERENCES `Form`(`Key`), "
                + "`State` TEXT, "
                + "`LastUpdate` INTEGER NOT NULL DEFAULT 0, "
                + "`LastError` TEXT, "
                + "`IdToServer` TEXT, "
                + "`SubmittedAt` INTEGER, "
                + "`Description` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`SubmissionKey` INTEGER NOT NULL DEFAULT -1, "
                + "`QuestionKey` INTEGER NOT NULL REFERENCES `Question`(`Key`), "
                + "`Answer` TEXT NOT NULL DEFAULT '', "
                + "`Path` TEXT NOT NULL)");
        createAnswerAttributeTable(db);
    }

    private static void createAnswerAttributeTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerAttribute` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`AnswerKey` INTEGER NOT NULL REFERENCES `Answer`(`Key`) ON DELETE CASCADE, "
                + "`AttributeKey` TEXT NOT NULL, "
                + "`AttributeValue` TEXT)");
    }

    /**
     * Version 2: the error of the last upload attempt.
     */
    public static void updateSchemaToV2(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Submission` ADD COLUMN `LastError` TEXT");
    }

    /**
     * Version 6: the id under which the server knows the submission.
     */
    public static void updateSchemaToV6(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Submission` ADD COLUMN `IdToServer` TEXT");
    }

    /**
     * Version 7: stamps (timestamp, geostamp) of the answers.
     */
    public static void updateSchemaToV7(SQLiteDatabase db) {
        createAnswerAttributeTable(db);
    }

    /**
     * Version 8: when the submission was submitted.
     */
    public static void updateSchemaToV8(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Submission` ADD COLUMN `SubmittedAt` INTEGER");
    }

    /**
     * Version 12: a description of the submission given by the user.
     */
    public static void updateSchemaToV12(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Submission` ADD COLUMN `Description` TEXT");
    }
}
