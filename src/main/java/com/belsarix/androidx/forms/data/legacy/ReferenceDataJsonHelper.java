/*
 * Parses reference data JSON through Moshi by nested descent: an array of table objects, each
 * holding a columns array, each column holding a rows array of numbered values. Every object
 * reader lower-cases keys, treats null values as absent, and logs then skips unrecognised keys, so
 * extra fields don't fail a parse. Duplicate table identifiers, column identifiers or row numbers,
 * and invalid row numbers, raise ResourceException; a missing or blank table or column id instead
 * surfaces as IllegalArgumentException from the model constructors.
 */
package com.belsarix.androidx.forms.data.legacy;

import com.belsarix.androidx.forms.FormsLog;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReferenceDataJsonHelper {

    /**
     * Reads a JSON reader instance into a map of reference tables, keyed by table identifier
     * @param reader the reader with the reference data JSON
     * @return a map of reference tables, keyed by their table_id
     */
    public static Map<String, ReferenceTable> readReferenceTablesByIdentifier(JsonReader reader) throws IOException, ResourceException
    {
        // A HashMap drops the order of tables in the JSON; callers reach tables only by
        // identifier.
        Map<String, ReferenceTable> tables = new HashMap<String, ReferenceTable>();

        // Format is [{ table }, { table }, ... ]
        reader.beginArray();

        while (reader.hasNext())
        {
            ReferenceTable table = readReferenceTable(reader);
            // The ReferenceTable constructor has already trimmed this identifier, so ids differing
            // only in surrounding whitespace count as duplicates.
            String tableIdentifier = table.getIdentifier();

            // check for duplicates!
            if (tables.containsKey(tableIdentifier))
            {
                throw new ResourceException("Reference data contains multiple tables with identifier " + tableIdentifier);
            }
            tables.put(tableIdentifier, table);
        }

        reader.endArray();

        return tables;
    }

    /**
     * Each field lands in a local until the object ends, so keys may appear in any order within
     * the table object.
     */
    public static ReferenceTable readReferenceTable(JsonReader reader) throws IOException, ResourceException
    {
        String name = null;
        String identifier = null;
        Map<String, ReferenceColumn> columnsByIdentifier = null;

        reader.beginObject();

        // Format is { table_name: "Data Table 1", table_id: "data1234", columns: [{ column }, { column }, ... ] }
        // ("table_name" is optional)
        while (reader.hasNext())
        {
            // Lower-casing with Locale.US lets keys such as "Table_ID" match and avoids
            // locale-specific case rules such as the Turkish dotless i.
            String tagName = reader.nextName().toLowerCase(Locale.US);

            // A null value is consumed and leaves the field at its default, so a null table_id
            // fails later as a blank identifier.
            if (reader.peek() == JsonReader.Token.NULL)
            {
                reader.nextNull();
                continue;
            }

            if (tagName.equals("table_name"))
            {
                name = reader.nextString().trim();
            }
            else if (tagName.equals("table_id"))
            {
                identifier = reader.nextString().trim();
            }
            else if (tagName.equals("columns"))
            {
                // A repeated "columns" key replaces the earlier map instead of merging with it.
                columnsByIdentifier = readColumnsByIdentifier(reader);
            }
            else
            {
                FormsLog.logWarning("ReferenceDataJsonHelper", "readReferenceTable", "Unrecognized key '" + tagName + "' in reference table JSON.");
                reader.skipValue();
            }
        }

        reader.endObject();

        // name may be null, and a null column map becomes an empty one inside ReferenceTable.
        return new ReferenceTable(name, identifier, columnsByIdentifier);
    }

    public static Map<String, ReferenceColumn> readColumnsByIdentifier(JsonReader reader) throws IOException, ResourceException
    {
        Map<String, ReferenceColumn> columns = new HashMap<String, ReferenceColumn>();

        // Format is [{ column }, { column }, ... ]
        reader.beginArray();

        while (reader.hasNext())
        {
            ReferenceColumn column = readReferenceColumn(reader);
            String columnIdentifier = column.getIdentifier();

            // check for duplicates!
            if (columns.containsKey(columnIdentifier))
            {
                throw new ResourceException("Reference data contains multiple columns with identifier " + columnIdentifier);
            }
            columns.put(columnIdentifier, column);
        }

        reader.endArray();

        return columns;
    }

    public static ReferenceColumn readReferenceColumn(JsonReader reader) throws IOException, ResourceException
    {
        String name = null;
        Integer number = null;
        String identifier = null;
        Map<Integer, String> rowValues = null;

        reader.beginObject();

        // Format is { column_name: "iNumber Address", column_number: 2, column_id: "inum1234", rows: [{ row_number: 0, row_value: "iNum_iNum_iNum" }, { row_number: 1, row_value: "iNUM iNUM iNUM" }] }
        // ("column_name", and "column_number" are optional)
        while (reader.hasNext())
        {
            String tagName = reader.nextName().toLowerCase(Locale.US);

            if (reader.peek() == JsonReader.Token.NULL)
            {
                reader.nextNull();
                continue;
            }

            if (tagName.equals("column_name"))
            {
                name = reader.nextString().trim();
            }
            else if (tagName.equals("column_number"))
            {
                // nextInt throws if the value isn't an integer that fits in an int.
                number = reader.nextInt();
            }
            else if (tagName.equals("column_id"))
            {
                identifier = reader.nextString().trim();
            }
            else if (tagName.equals("rows"))
            {
                rowValues = readRowValues(reader);
            }
            else
            {
                FormsLog.logWarning("ReferenceDataJsonHelper", "readReferenceColumn", "Unrecognized key '" + tagName + "' in reference column JSON.");
                reader.skipValue();
            }
        }

        reader.endObject();

        // A column without a rows key passes a null map, which ReferenceColumn turns into an empty
        // row array.
        return new ReferenceColumn(name, number, identifier, rowValues);
    }

    public static Map<Integer, String> readRowValues(JsonReader reader) throws IOException, ResourceException
    {
        HashMap<Integer, String> rowValues = new HashMap<Integer, String>();

        // Format is: [row, row, ..., row]
        reader.beginArray();

        while (reader.hasNext())
        {
            readRowValue(reader, rowValues);
        }

        reader.endArray();

        return rowValues;
    }

    public static void readRowValue(JsonReader reader, Map<Integer, String> rowValues) throws IOException, ResourceException
    {
        Integer rowNum = null;
        String rowValue = null;

        reader.beginObject();

        while (reader.hasNext())
        {
            String tagName = reader.nextName().toLowerCase(Locale.US);

            if (reader.peek() == JsonReader.Token.NULL)
            {
                reader.nextNull();
                continue;
            }

            if (tagName.equals("row_number"))
            {
                rowNum = reader.nextInt();
            }
            else if (tagName.equals("row_value"))
            {
                rowValue = reader.nextString().trim();
            }
            else
            {
                FormsLog.logWarning("ReferenceDataJsonHelper", "readRowValue", "Unrecognized key '" + tagName + "' in reference column row JSON.");
                reader.skipValue();
            }
        }

        reader.endObject();

        // These checks run only after the whole row object is read, so key order inside a row
        // doesn't matter; row_number 3 appearing in two rows fails with "duplicate row_number 3".
        if (rowNum == null)
        {
            throw new ResourceException("Reference data row is missing row_number");
        }
        else if (rowNum < 0)
        {
            throw new ResourceException("Reference data row has negative row_number");
        }
        else if (rowNum == Integer.MAX_VALUE)
        {
            throw new ResourceException("Reference data row has too large row_number " + rowNum.toString());
        }
        else if (rowValues.containsKey(rowNum))
        {
            throw new ResourceException("Reference data rows have duplicate row_number " + rowNum.toString());
        }

        // A row without row_value is still stored under its number, with a null value.
        rowValues.put(rowNum, rowValue);
    }

}
