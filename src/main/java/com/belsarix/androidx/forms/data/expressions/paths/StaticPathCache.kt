package com.belsarix.androidx.forms.data.expressions.paths

import java.util.concurrent.ConcurrentHashMap

/**
 * Parsed paths by their text. Text that does not parse gives null and is not kept.
 */
object StaticPathCache {
    private val paths = ConcurrentHashMap<String, StaticPath>()

    operator fun get(path: String?): StaticPath? {
        if (path == null) {
            return null
        }
        paths[path]?.let { return it }
        val parsed = try {
            StaticPath.from(path)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return paths.putIfAbsent(path, parsed) ?: parsed
    }
}
