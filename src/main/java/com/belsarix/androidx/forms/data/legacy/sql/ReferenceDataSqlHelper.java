/*
 * Keeps a resource's reference tables in a SQLite database of their own, named after the resource
 * identifier and remote version. The data sits in three linked tables: tables, columns that point
 * at a table key, and indexed row values that point at a column key. Reading builds maps from the
 * bottom up, rows grouped by column key, then columns grouped by table key, then tables by
 * identifier. Writing clears all three and reinserts from the top down, passing each generated key
 * to the children. The overloads without a database argument open and close the database
 * themselves; the others leave that to the caller.
 */
package com.belsarix.androidx.forms.data.legacy.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belsarix.androidx.forms.data.legacy.ReferenceColumn;
import com.belsarix.androidx.forms.data.legacy.ReferenceTable;
import com.belsarix.androidx.forms.data.legacy.ResourceException;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.util.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ReferenceDataSqlHelper extends SQLiteOpenHelper {

    public ReferenceDataSqlHelper(Resource resource, Context context) {
        // The version stays at 1 and onUpgrade is empty: a new remote version gives a new database
        // name instead of a migration.
        super(context, databaseName(resource), null, 1);
    }

    public static boolean databaseExists(Resource resource, Context context) {
        // Checks the file path only, so it never opens or creates the database.
        return context.getDatabasePath(databaseName(resource)).exists();
    }

    public static boolean deleteDatabase(Resource resource, Context context) {
        return context.deleteDatabase(databaseName(resource));
    }

    public static void deleteAllReferenceDatabases(Context context) {
        // This prefix must stay equal to the one databaseName starts with, or the files it names
        // are not matched.
        Utils.deleteAllAppDatabasesWithPrefix(context, "ResourceReferenceData-");
    }

    public static String databaseName(Resource resource) {
        // An identifier "regions" at remote version 3 gives "ResourceReferenceData-regions-v3".
        return "ResourceReferenceData-" + resource.getIdentifier() + "-v" + resource.getRemoteVersion();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // A Key declared INTEGER PRIMARY KEY is the SQLite rowid, so insert returns it, and
            // the write methods pass it on as the parent key.
            db.execSQL(
                    "CREATE TABLE ReferenceTable" +
                            " (Key                 INTEGER PRIMARY KEY," +
                            " Identifier          TEXT," +
                            " Name                TEXT)");
            db.execSQL(
                    "CREATE TABLE ReferenceColumn" +
                            " (Key                 INTEGER PRIMARY KEY," +
                            " ReferenceTableKey   INTEGER REFERENCES ReferenceTable(Key)," +
                            " Identifier          TEXT," +
                            " Name                TEXT," +
                            " Number              INTEGER)");
            // Only non-null values are stored, so RowIndex values within a column can have gaps.
            db.execSQL(
                    "CREATE TABLE ReferenceRow" +
                            " (Key                 INTEGER PRIMARY KEY," +
                            " ReferenceColumnKey  INTEGER REFERENCES ReferenceColumn(Key)," +
                            " RowIndex            INTEGER," +
                            " RowValue            TEXT)");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    /**
     * The database is closed in finally, so it closes even if a read throws.
     */
    public Map<String, ReferenceTable> readReferenceTablesByIdentifier() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            return readReferenceTablesByIdentifier(db);
        } finally {
            db.close();
        }
    }

    public final Map<String, ReferenceTable> readReferenceTablesByIdentifier(SQLiteDatabase db) {
        // Columns, and with them their rows, are read first so that each table row can attach its
        // column map by key.
        Map<Long, Map<String, ReferenceColumn>> columnMaps = readColumnsByTableKey(db);

        Map<String, ReferenceTable> tablesByIdentifier = new HashMap<>();
        Cursor cursor = db.query(
                "ReferenceTable",
                null, // all columns
                null, // no selection
                null, // no selection args
                null, // no group by
                null, // no having
                null); // no order by
        try {
            while (cursor.moveToNext()) {
                long key = cursor.getLong(cursor.getColumnIndex("Key"));
                String identifier = cursor.getString(cursor.getColumnIndex("Identifier"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                // A table with no columns gets null here. If two rows share an identifier, the one
                // read later replaces the earlier.
                tablesByIdentifier.put(identifier, new ReferenceTable(name, identifier, columnMaps.get(key)));
            }
        } finally {
            cursor.close();
        }
        return tablesByIdentifier;
    }

    public final Map<Long, Map<String, ReferenceColumn>> readColumnsByTableKey(SQLiteDatabase db) {
        // Rows are grouped first, so each column can take its row map by its own key.
        Map<Long, Map<Integer, String>> rowMaps = readRowsByColumnKey(db);

        Map<Long, Map<String, ReferenceColumn>> columnMapsMap = new HashMap<>();
        Cursor cursor = db.query(
                "ReferenceColumn",
                null, // all columns
                null, // no selection
                null, // no selection args
                null, // no group by
                null, // no having
                null); // no order by
        try {
            while (cursor.moveToNext()) {
                long key = cursor.getLong(cursor.getColumnIndex("Key"));
                long tableKey = cursor.getLong(cursor.getColumnIndex("ReferenceTableKey"));
                String identifier = cursor.getString(cursor.getColumnIndex("Identifier"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                int columnIndex = cursor.getColumnIndex("Number");
                // The isNull check keeps a SQL NULL as null; getInt would give 0.
                Integer number = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
                // Get-or-create: the first column of each table key adds an empty map, and later
                // columns of that key reuse it.
                Map<String, ReferenceColumn> columnMaps = columnMapsMap.get(tableKey);
                if (columnMaps == null) {
                    columnMaps = new HashMap<>();
                    columnMapsMap.put(tableKey, columnMaps);
                }
                // A column with no stored rows gets null. A duplicate identifier within one table
                // replaces the earlier column.
                columnMaps.put(identifier, new ReferenceColumn(name, number, identifier, rowMaps.get(key)));
            }
        } finally {
            cursor.close();
        }
        return columnMapsMap;
    }

    /**
     * Lint's sparse-array suggestion is suppressed, so the inner maps stay HashMap with boxed
     * Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Long, Map<Integer, String>> readRowsByColumnKey(SQLiteDatabase db) {
        Map<Long, Map<Integer, String>> rowMapsMap = new HashMap<>();
        Cursor cursor = db.query(
                "ReferenceRow",
                null, // all columns
                null, // no selection
                null, // no selection args
                null, // no group by
                null, // no having
                null); // no order by
        try {
            while (cursor.moveToNext()) {
                long columnKey = cursor.getLong(cursor.getColumnIndex("ReferenceColumnKey"));
                int rowIndex = cursor.getInt(cursor.getColumnIndex("RowIndex"));
                String rowValue = cursor.getString(cursor.getColumnIndex("RowValue"));
                Map<Integer, String> rowMaps = rowMapsMap.get(columnKey);
                if (rowMaps == null) {
                    rowMaps = new HashMap<>();
                    rowMapsMap.put(columnKey, rowMaps);
                }
                // If a column has two rows with the same index, the one read last is kept.
                rowMaps.put(rowIndex, rowValue);
            }
        } finally {
            cursor.close();
        }
        return rowMapsMap;
    }

    /**
     * The clear and every insert share one transaction, so a ResourceException or any other
     * exception rolls the database back to its previous contents. endTransaction runs before
     * close.
     */
    public void writeReferenceTables(Collection<ReferenceTable> referenceTables) throws ResourceException {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            writeReferenceTables(db, referenceTables);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public final void writeReferenceTables(SQLiteDatabase db, Collection<ReferenceTable> referenceTables) throws ResourceException {
        // Everything is deleted first, so a write fully replaces the stored data and never merges
        // with it.
        db.delete("ReferenceTable", null, null);
        db.delete("ReferenceColumn", null, null);
        db.delete("ReferenceRow", null, null);
        for (ReferenceTable referenceTable : referenceTables) {
            ContentValues values = new ContentValues();
            values.put("Identifier", referenceTable.getIdentifier());
            values.put("Name", referenceTable.getName());
            // insert reports failure by returning -1 rather than throwing. The check turns that
            // into a ResourceException, which ends the caller's transaction without commit.
            long tableKey = db.insert("ReferenceTable", null, values);
            if (tableKey == -1L) {
                throw new ResourceException("Failed to write reference table data to SQL database");
            }
            // The generated key becomes ReferenceTableKey for this table's columns.
            writeReferenceColumns(db, referenceTable, tableKey);
        }
    }

    public final void writeReferenceColumns(SQLiteDatabase db, ReferenceTable referenceTable, long tableKey) throws ResourceException {
        for (ReferenceColumn referenceColumn : referenceTable.getColumns()) {
            ContentValues values = new ContentValues();
            values.put("ReferenceTableKey", tableKey);
            values.put("Identifier", referenceColumn.getIdentifier());
            values.put("Name", referenceColumn.getName());
            // A null Number is stored as SQL NULL, which readColumnsByTableKey reads back as null.
            values.put("Number", referenceColumn.getNumber());
            long columnKey = db.insert("ReferenceColumn", null, values);
            if (columnKey == -1L) {
                throw new ResourceException("Failed to write reference column data to SQL database");
            }
            writeReferenceRows(db, referenceColumn, columnKey);
        }
    }

    public final void writeReferenceRows(SQLiteDatabase db, ReferenceColumn referenceColumn, long columnKey) throws ResourceException {
        // Goes over indexes 0 through getMaxRowIndex inclusive and skips nulls. Values at 0 and 2
        // with a maximum of 2 store two rows, and the map read back has no key 1.
        for (int rowIndex = 0; rowIndex <= referenceColumn.getMaxRowIndex(); rowIndex++) {
            String rowValue = referenceColumn.getRowValue(rowIndex);
            if (rowValue != null) {
                ContentValues values = new ContentValues();
                values.put("ReferenceColumnKey", columnKey);
                values.put("RowIndex", rowIndex);
                values.put("RowValue", rowValue);
                long rowKey = db.insert("ReferenceRow", null, values);
                if (rowKey == -1L) {
                    throw new ResourceException("Failed to write reference row data to SQL database");
                }
            }
        }
    }

}
