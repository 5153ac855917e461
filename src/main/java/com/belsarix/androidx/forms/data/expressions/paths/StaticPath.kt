/*
 * Holds a path as a list of root, name and index elements. from turns text into that list, and
 * toString writes the list back, so parsing the toString text of a path that from produced gives
 * an equal path. Equality and hashing look only at the element list, so equal paths work as map
 * keys. The extension helpers each return a new StaticPath and leave the receiver as it was.
 */
package com.belsarix.androidx.forms.data.expressions.paths

/**
 * A path to a question or answer, such as "/form/group[1]/field" (absolute) or "../field"
 * (relative). Indices are zero-based and follow the step they index.
 */
class StaticPath(val elements: List<StaticPathElement>) {

    fun isEmpty(): Boolean = elements.isEmpty()

    fun isNotEmpty(): Boolean = elements.isNotEmpty()

    override fun equals(other: Any?): Boolean = other is StaticPath && elements == other.elements

    override fun hashCode(): Int = elements.hashCode()

    /**
     * The canonical text of the path, the form [from] reads back.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        elements.forEachIndexed { position, element ->
            when (element) {
                is PathRoot -> builder.append('/')
                is StaticPathIdentifier -> {
                    // A slash goes before a name only when it follows a name or an index. After
                    // PathRoot the root's slash already serves, and at position 0 no slash is
                    // written, so [a, Index(1), b] prints as a[1]/b.
                    if (position > 0 && elements[position - 1] != PathRoot) {
                        builder.append('/')
                    }
                    builder.append(element.value)
                }
                is StaticPathIndex -> builder.append('[').append(element.index).append(']')
            }
        }
        return builder.toString()
    }

    companion object {
        /**
         * Parses the text of a path. Throws IllegalArgumentException when it is malformed.
         */
        fun from(path: String): StaticPath {
            val elements = mutableListOf<StaticPathElement>()
            // Only whitespace around the whole path is trimmed, not whitespace inside a step.
            var rest = path.trim()
            if (rest.startsWith("/")) {
                elements.add(PathRoot)
                rest = rest.substring(1)
            }
            // Empty steps from doubled or trailing slashes are skipped, so "a//b/" parses the same
            // as "a/b".
            for (step in rest.split('/')) {
                if (step.isEmpty()) {
                    continue
                }
                val bracket = step.indexOf('[')
                val name = if (bracket < 0) step else step.substring(0, bracket)
                // A step may consist of indices alone, as in "[2]", but a blank name with no
                // bracket is rejected.
                require(name.isNotBlank() || bracket >= 0) { "Empty step in path '$path'" }
                if (name.isNotEmpty()) {
                    elements.add(StaticPathIdentifier(name))
                }
                if (bracket >= 0) {
                    var indices = step.substring(bracket)
                    // Each pass of the loop consumes one "[n]" group, so "rows[1][0]" gives the
                    // identifier followed by indices 1 and 0. Text after a closing bracket that
                    // does not start another group, as in "rows[1]x", fails the check below.
                    while (indices.isNotEmpty()) {
                        val close = indices.indexOf(']')
                        // The close > 1 test rejects both "[]" and a group with no ']' (close is
                        // -1). Blank or non-integer contents such as "[ ]" fail at toIntOrNull
                        // instead.
                        require(indices.startsWith("[") && close > 1) { "Malformed index in path '$path'" }
                        val index = indices.substring(1, close).trim().toIntOrNull()
                            ?: throw IllegalArgumentException("Malformed index in path '$path'")
                        elements.add(StaticPathIndex(index))
                        indices = indices.substring(close + 1)
                    }
                }
            }
            return StaticPath(elements)
        }
    }
}

/**
 * An n larger than the path's size gives an empty path, and a negative n throws, as List.drop
 * does.
 */
fun StaticPath.drop(n: Int): StaticPath = StaticPath(elements.drop(n))

fun StaticPath.dropLast(n: Int): StaticPath = StaticPath(elements.dropLast(n))

/**
 * Sets every index to 0 and keeps the names and the root, so "a[3]/b[1]" becomes "a[0]/b[0]".
 */
fun StaticPath.withIndicesSetToZero(): StaticPath =
    StaticPath(elements.map { if (it is StaticPathIndex) StaticPathIndex(0) else it })

/**
 * True when the element at [index] is a named step equal to [identifier].
 */
fun StaticPath.isElementMatchingIdentifier(index: Int, identifier: String?): Boolean =
    identifier != null && (elements.getOrNull(index) as? StaticPathIdentifier)?.value == identifier
