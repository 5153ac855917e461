/*
 * Pairs a map of reference tables keyed by identifier with the SQL helper for one resource.
 * getReferenceData loads existing data from the database only when that database already exists,
 * and returns null otherwise. generate takes the other path: it parses JSON into tables and then
 * persists them with writeTablesToSql.
 */
package com.belsarix.androidx.forms.data.legacy;

import android.content.Context;

import com.belsarix.androidx.forms.data.legacy.sql.ReferenceDataSqlHelper;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.squareup.moshi.JsonReader;

import java.util.Map;

public class ReferenceData
{
    public ReferenceDataSqlHelper sqlHelper;
    public Map<String, ReferenceTable> tablesByIdentifier;

    public ReferenceData(Resource resource, Context context) {
        sqlHelper = new ReferenceDataSqlHelper(resource, context);
        // All tables are read from the database here at once, so getTable afterwards is only a map
        // lookup.
        tablesByIdentifier = sqlHelper.readReferenceTablesByIdentifier();
    }

    public ReferenceData(Resource resource, Context context, Map<String, ReferenceTable> tablesByIdentifier) {
        sqlHelper = new ReferenceDataSqlHelper(resource, context);
        this.tablesByIdentifier = tablesByIdentifier;
    }

    /**
     * Returns a reference data resource from the database if it exists.
     * @param resource the reference data resource to find in the database.
     * @return a ReferenceData object, or null if the resource isn't in the database.
     */
    public static ReferenceData getReferenceData(Resource resource, Context context) {
        return referenceDataExists(resource, context) ? new ReferenceData(resource, context) : null;
    }

    public static ReferenceData generate(Resource resource, JsonReader reader, Context context) throws Exception {
        // Parsing runs before the try, so a JSON error propagates without deleting the database;
        // only a failure while constructing or writing triggers deletion.
        Map<String, ReferenceTable> tablesByIdentifier = ReferenceDataJsonHelper.readReferenceTablesByIdentifier(reader);
        try {
            ReferenceData result = new ReferenceData(resource, context, tablesByIdentifier);
            result.writeTablesToSql();
            return result;
        } catch (Exception e) {
            // Deleting the database after a failed write keeps referenceDataExists from reporting
            // a partially written table set as present.
            ReferenceDataSqlHelper.deleteDatabase(resource, context);
            throw e;
        }
    }

    public static boolean referenceDataExists(Resource resource, Context context) {
        return ReferenceDataSqlHelper.databaseExists(resource, context);
    }

    public ReferenceTable getTable(String tableIdentifier) {
        return tablesByIdentifier.get(tableIdentifier);
    }

    public final void writeTablesToSql() throws ResourceException {
        sqlHelper.writeReferenceTables(tablesByIdentifier.values());
    }
}
