/*
 * Wraps an int index as one element of a static path, with value equality: two instances are equal
 * when both hold the same index. The hash is the index itself, and the text form is e.g.
 * "StaticPathIndex(index=3)".
 */
package com.belsarix.androidx.forms.data.expressions.paths;

public final class StaticPathIndex implements StaticPathElement {
    public final int index;

    @Override
    public boolean equals(Object o) {
        return equals_impl(index, o);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(index);
    }

    @Override
    public String toString() {
        return toString_impl(index);
    }

    public StaticPathIndex(int index) {
        this.index = index;
    }

    public static final StaticPathIndex box_impl(int index) {
        return new StaticPathIndex(index);
    }

    /**
     * Returns the index as given, with no range check, so negative values are accepted.
     */
    public static int constructor_impl(int index) {
        return index;
    }

    public static boolean equals_impl(int index, Object o) {
        // Only another StaticPathIndex can be equal; an Integer 3 is not equal to a
        // StaticPathIndex holding 3.
        return o instanceof StaticPathIndex && index == ((StaticPathIndex) o).unbox_impl();
    }

    public static int hashCode_impl(int index) {
        // The index is its own hash, so equal indexes hash alike, e.g. index 3 hashes to 3.
        return index;
    }

    public static String toString_impl(int index) {
        return "StaticPathIndex(index=" + index + ")";
    }

    public final int getValue() {
        return index;
    }

    public final int unbox_impl() {
        return index;
    }
}
