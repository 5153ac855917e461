/*
 * Opens the legacy forms SQLite database at schema version 13. On first creation it builds the
 * form, question and submission tables in one transaction. On upgrade it runs, in ascending
 * version order and inside one transaction, each migration step whose target version is above the
 * stored version.
 */
package com.belsarix.androidx.forms.data.legacy.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belsarix.androidx.forms.FormsLog;

public final class FormsSqlHelper extends SQLiteOpenHelper
{
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value here
     * makes it call onUpgrade with the stored value as oldVersion.
     */
    private static final int EXPECTED_DATABASE_VERSION = 13;

    private static final String DATABASE_NAME = "BelsaRixForms";

    public FormsSqlHelper(Context context)
    {
        super(context, DATABASE_NAME, null, EXPECTED_DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FormsLog.logWarning("FormsSqlHelper", "onCreate", "Legacy database is being created, why?");
        // The three createTables calls commit together or not at all: if one throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
            FormSql.createTables(db);
            QuestionSql.createTables(db);
            SubmissionSql.createTables(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.beginTransaction();
        try {
            // The checks are separate ifs, not else-ifs, so every later step also runs: oldVersion
            // 4 runs the V5 through V13 steps, and oldVersion 11 runs only V12 and V13.
            if(oldVersion < 2) { SubmissionSql.updateSchemaToV2(db); }
            if(oldVersion < 3) { QuestionSql.updateSchemaToV3(db); }
            if(oldVersion < 4) { QuestionSql.updateSchemaToV4(db); }
            if(oldVersion < 5) { FormSql.updateSchemaToV5(db); }
            if(oldVersion < 6) { SubmissionSql.updateSchemaToV6(db); }
            if(oldVersion < 7) { SubmissionSql.updateSchemaToV7(db); }
            if(oldVersion < 8) { SubmissionSql.updateSchemaToV8(db); }
            if(oldVersion < 9) { QuestionSql.updateSchemaToV9(db); }
            if(oldVersion < 10) { FormSql.updateSchemaToV10(db); }
            if(oldVersion < 11) { QuestionSql.updateSchemaToV11(db); }
            if(oldVersion < 12) { SubmissionSql.updateSchemaToV12(db); }
            if(oldVersion < 13) { QuestionSql.updateSchemaToV13(db); }
            // Reached only if no step threw; otherwise endTransaction discards every step run so
            // far.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
