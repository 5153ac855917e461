/*
 * Groups reference columns by identifier under a trimmed, non-blank table identifier. setColumns
 * replaces a null map with an empty one and derives rowCount from the largest row index across the
 * columns.
 */
package com.belsarix.androidx.forms.data.legacy;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ReferenceTable {

    public String name;
    public String identifier;
    public Map<String, ReferenceColumn> columnsByIdentifier;
    /**
     * Holds the largest getMaxRowIndex among the columns, floored at 0: columns with max indices 4
     * and 7 give 7, and a table with no columns gives 0.
     */
    public int rowCount;

    public ReferenceTable(String name, String identifier, Map<String, ReferenceColumn> columnsByIdentifier) {
        if(identifier == null || identifier.trim().length() == 0) {
            throw new IllegalArgumentException("Reference table identifier can't be blank");
        }
        this.name = name;
        this.identifier = identifier.trim();
        setColumns(columnsByIdentifier);
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * A plain map lookup, so an unknown identifier returns null.
     */
    public ReferenceColumn getColumn(String columnIdentifier) {
        return columnsByIdentifier.get(columnIdentifier);
    }

    public Collection<ReferenceColumn> getColumns() {
        return columnsByIdentifier.values();
    }

    public final void setColumns(Map<String, ReferenceColumn> columnsByIdentifier) {
        if(columnsByIdentifier == null) {
            columnsByIdentifier = new HashMap<String, ReferenceColumn>();
        }
        // The map is kept as given, not copied, so rowCount does not follow later changes made to
        // it.
        this.columnsByIdentifier = columnsByIdentifier;
        int rowCount = 0;
        Collection<ReferenceColumn> columns = columnsByIdentifier.values();
        for(ReferenceColumn column : columns) {
            rowCount = Math.max(rowCount, column.getMaxRowIndex());
        }
        this.rowCount = rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }
}
