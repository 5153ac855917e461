/*
 * Room type converters that keep a string-to-string map in one text column as JSON, through one
 * Moshi adapter built on first use and shared by both directions; null passes through as null.
 */
package com.belsarix.androidx.forms.data.source.database

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Column conversions to and from JSON text.
 */
object JsonConverters {

    private val extraAttributesAdapter: JsonAdapter<Map<String, String>> by lazy {
        Moshi.Builder().build().adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        )
    }

    @TypeConverter
    fun stringFromExtraAttributes(extraAttributes: Map<String, String>?): String? =
        extraAttributes?.let { extraAttributesAdapter.toJson(it) }

    /**
     * The JSON text null also gives null, and text that is not a JSON object of strings makes
     * Moshi throw.
     */
    @TypeConverter
    fun extraAttributesFromString(value: String?): Map<String, String>? =
        value?.let { extraAttributesAdapter.fromJson(it) }
}
