/*
 * Holds one column of reference data as a dense array indexed by row number, plus a reverse map
 * from value to row index. The constructor requires a non-blank identifier, trims it, and passes
 * the sparse row map to setRowValues, which sizes the array to the largest index plus one and
 * leaves missing rows null. Lookups in either direction return null or -1 rather than throwing
 * when a row or value is absent.
 */
package com.belsarix.androidx.forms.data.legacy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReferenceColumn {

    public String name;
    public Integer number;
    public String identifier;
    public String[] rowValues;
    /**
     * Keeps the index stored last for each value; when several rows share a value, which one wins
     * depends on the row map's key iteration order.
     */
    public Map<String, Integer> lastIndicesOfRowValues;
    public static final String[] EMPTY_VALUES = new String[0];

    public ReferenceColumn(String name, Integer number, String identifier, Map<Integer, String> rowValuesMap) {
        if(identifier == null || identifier.trim().length() == 0) {
            throw new IllegalArgumentException("Reference column identifier can't be blank");
        }
        this.name = name;
        this.number = number;
        this.identifier = identifier.trim();
        setRowValues(rowValuesMap);
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getRowIndex(String value) {
        // No index map exists when the column has no rows
        if(lastIndicesOfRowValues == null) {
            return -1;
        }
        Integer index = lastIndicesOfRowValues.get(value);
        return index == null ? -1 : index;
    }

    public String getRowValue(int rowIndex) {
        return (rowValues == null || rowIndex < 0 || rowIndex >= rowValues.length) ? null : rowValues[rowIndex];
    }

    public int getMaxRowIndex() {
        // An empty column yields -1 here, since setRowValues stores a zero-length array for it.
        return rowValues.length -1;
    }

    public final void setRowValues(Map<Integer, String> rowValuesMap) {
        if(rowValuesMap == null || rowValuesMap.isEmpty()) {
            rowValues = EMPTY_VALUES;
            return;
        }
        int maxIndex = -1;
        Set<Integer> keys = rowValuesMap.keySet();
        for(Integer key : keys) {
            if(key == null || key < 0) {
                throw new IllegalArgumentException("Reference column row index must be non-negative");
            }
            maxIndex = Math.max(maxIndex, key);
        }
        // Rejecting MAX_VALUE keeps maxIndex + 1 from overflowing into a negative array size.
        if(maxIndex == Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Reference column row index is too large");
        }
        // Keys 0, 3 and 5, for example, create an array of length 6 whose indices 1, 2 and 4 stay
        // null.
        rowValues = new String[maxIndex + 1];
        lastIndicesOfRowValues = new HashMap<String, Integer>(rowValuesMap.size());
        for(Integer key : keys) {
            String value = rowValuesMap.get(key);
            int index = key.intValue();
            rowValues[index] = value;
            lastIndicesOfRowValues.put(value, key);
        }
    }
}
