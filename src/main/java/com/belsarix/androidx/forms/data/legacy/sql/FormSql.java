package com.belsarix.androidx.forms.data.legacy.sql;

import android.database.sqlite.SQLiteDatabase;

/**
 * The Form table of the 3.x database: one row per form declaration.
 */
@Deprecated
public final class FormSql
{
    public static final String TABLE_NAME = "Form";

    private FormSql() {
    }

    public static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Form` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`Identifier` INTEGER NOT NULL, "
                + "`Title` TEXT NOT NULL, "
                + "`Version` TEXT, "
                + "`Description` TEXT, "
                + "`ModelName` TEXT, "
                + "`ModelNamespace` TEXT, "
                + "`IsDeleted` INTEGER DEFAULT 0, "
                + "`State` TEXT, "
                + "`LastUpdate` INTEGER NOT NULL DEFAULT 0, "
                + "`LastError` TEXT, "
                + "`ResourceIdentifiers` TEXT, "
                + "`IsOneshot` INTEGER DEFAULT 0, "
                + "`CustomSubmissionURL` TEXT)");
    }

    /**
     * Version 5: the identifiers of the resources a form depends on, separated by commas.
     */
    public static void updateSchemaToV5(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Form` ADD COLUMN `ResourceIdentifiers` TEXT");
    }

    /**
     * Version 10: dispatched (one-shot) forms and forms with their own submission URL.
     */
    public static void updateSchemaToV10(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Form` ADD COLUMN `IsOneshot` INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE `Form` ADD COLUMN `CustomSubmissionURL` TEXT");
    }
}
