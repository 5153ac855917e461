/*
 * Creates and migrates the three 3.x tables that hold question definitions. createTables builds
 * the newest layout directly, including every column the updateSchemaTo steps add. Attribute and
 * item rows point at Question.Key with ON DELETE CASCADE, and questions point at Form.Key the same
 * way, so when SQLite foreign keys are enabled, deleting a form removes its questions together
 * with their attributes and items.
 */
package com.belsarix.androidx.forms.data.legacy.sql;

import android.database.sqlite.SQLiteDatabase;

/**
 * The Question, QuestionAttribute and QuestionItem tables of the 3.x database: the fields of the
 * form definitions, their extra attributes and their selectable items.
 */
@Deprecated
public final class QuestionSql
{
    public static final String TABLE_NAME = "Question";

    public static final String ATTRIBUTE_TABLE_NAME = "QuestionAttribute";

    public static final String ITEM_TABLE_NAME = "QuestionItem";

    private QuestionSql() {
    }

    /**
     * CREATE TABLE IF NOT EXISTS does nothing for a table that already exists, and it does not
     * bring that table up to the newest columns.
     */
    public static void createTables(SQLiteDatabase db) {
        // ParentQuestionKey has no REFERENCES clause, so deleting a parent question does not
        // cascade to its child questions through this column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Question` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`FormKey` INTEGER NOT NULL REFERENCES `Form`(`Key`) ON DELETE CASCADE, "
                + "`ParentQuestionKey` INTEGER, "
                + "`Identifier` TEXT NOT NULL, "
                + "`Path` TEXT NOT NULL, "
                + "`Type` TEXT, "
                + "`StaticTitle` TEXT, "
                + "`StaticDescription` TEXT, "
                + "`RequiredExpression` TEXT, "
                + "`RelevantExpression` TEXT, "
                + "`ReadonlyExpression` TEXT, "
                + "`CalculateExpression` TEXT, "
                + "`ConstraintExpression` TEXT, "
                + "`ConstraintError` TEXT, "
                + "`AnswerSummary` TEXT, "
                + "`DynamicTitle` TEXT, "
                + "`DynamicDescription` TEXT, "
                + "`CalculatedInitialAnswer` TEXT, "
                + "`OptionsFilter` TEXT, "
                + "`IsHidden` INTEGER DEFAULT 0)");
        // This is the same helper that updateSchemaToV4 uses, so a fresh database and an upgraded
        // one get the same attribute table.
        createAttributeTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionItem` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`QuestionKey` INTEGER NOT NULL REFERENCES `Question`(`Key`) ON DELETE CASCADE, "
                + "`Label` TEXT NOT NULL, "
                + "`Value` TEXT NOT NULL)");
    }

    /**
     * IF NOT EXISTS lets both createTables and updateSchemaToV4 call this without failing when the
     * table is already there.
     */
    private static void createAttributeTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionAttribute` ("
                + "`Key` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`QuestionKey` INTEGER NOT NULL REFERENCES `Question`(`Key`) ON DELETE CASCADE, "
                + "`AttributeKey` TEXT NOT NULL, "
                + "`AttributeValue` TEXT)");
    }

    /**
     * Version 3: titles and descriptions computed from the answers.
     */
    public static void updateSchemaToV3(SQLiteDatabase db) {
        // ALTER TABLE ADD COLUMN fails when the column already exists, so this step may run only
        // on a table that lacks these columns, which excludes one made by createTables. Rows that
        // already exist get NULL in each added column.
        db.execSQL("ALTER TABLE `Question` ADD COLUMN `DynamicTitle` TEXT");
        db.execSQL("ALTER TABLE `Question` ADD COLUMN `DynamicDescription` TEXT");
    }

    /**
     * Version 4: extra attributes of the questions (timestamp, geostamp, occurrences, ...).
     */
    public static void updateSchemaToV4(SQLiteDatabase db) {
        createAttributeTable(db);
    }

    /**
     * Version 9: initial answers computed from an expression.
     */
    public static void updateSchemaToV9(SQLiteDatabase db) {
        // Rows that already exist get NULL here, since the column has no default.
        db.execSQL("ALTER TABLE `Question` ADD COLUMN `CalculatedInitialAnswer` TEXT");
    }

    /**
     * Version 11: filters on the options of selection questions.
     */
    public static void updateSchemaToV11(SQLiteDatabase db) {
        // Rows that already exist get NULL here, since the column has no default.
        db.execSQL("ALTER TABLE `Question` ADD COLUMN `OptionsFilter` TEXT");
    }

    /**
     * Version 13: hidden questions.
     */
    public static void updateSchemaToV13(SQLiteDatabase db) {
        // The DEFAULT 0 makes questions stored before this step read as not hidden.
        db.execSQL("ALTER TABLE `Question` ADD COLUMN `IsHidden` INTEGER DEFAULT 0");
    }
}
