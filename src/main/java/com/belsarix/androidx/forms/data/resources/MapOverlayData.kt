/*
 * Reads a JSON object of overlay bounds, rotation, opacity and a base64 image into an immutable
 * record. `Builder.generate` fills a `Builder` key by key, writes the decoded image to the
 * caller's file, and finishes with `build`, which needs every field set. Any failure during
 * reading or building is rethrown as `MapOverlayException`. `equals` and `hashCode` compare the
 * numbers by value and the image by `File` equality.
 */
package com.belsarix.androidx.forms.data.resources

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.util.IOUtils
import com.squareup.moshi.JsonReader
import java.io.File
import java.util.Locale
import kotlin.io.use
import okio.ByteString.Companion.decodeBase64
import okio.buffer
import okio.source

internal class MapOverlayData(
    val north: Double,
    val east: Double,
    val south: Double,
    val west: Double,
    val rotation: Float,
    val opacity: Float,
    val imageFile: File?
) {

    internal class Builder {

        var north: Double? = null
        var east: Double? = null
        var south: Double? = null
        var west: Double? = null
        var rotation: Float? = null
        var opacity: Float? = null
        var imageFile: File? = null

        /**
         * Throws IllegalStateException for any field still null. A missing key, a JSON null, or an
         * unparseable bound such as "north":"abc" all leave a null here, so the whole overlay
         * fails.
         */
        fun build(): MapOverlayData = MapOverlayData(
            checkNotNull(north),
            checkNotNull(east),
            checkNotNull(south),
            checkNotNull(west),
            checkNotNull(rotation),
            checkNotNull(opacity),
            checkNotNull(imageFile)
        )

        companion object {
            @JvmStatic
            @Throws(MapOverlayException::class)
            fun generate(mapOverlayFile: File, imageFile: File): MapOverlayData = try {
                Builder().also { builder ->
                    JsonReader.of(mapOverlayFile.source().buffer()).use { reader ->
                        reader.beginObject()
                        while (reader.hasNext()) {
                            // Keys are matched case-insensitively, so "North" and "NORTH" both set
                            // `north`; Locale.US keeps the lowercasing independent of the device
                            // language.
                            val key = reader.nextName().lowercase(Locale.US)
                            // A JSON null is consumed and leaves the field unset.
                            if (reader.peek() === JsonReader.Token.NULL) {
                                reader.nextNull<Any?>()
                            } else if (key == "north") {
                                // Moshi's `nextString` also accepts a JSON number and returns its
                                // text, so both "north": 12.5 and "north": "12.5" parse.
                                builder.north = reader.nextString().toDoubleOrNull()
                            } else if (key == "east") {
                                builder.east = reader.nextString().toDoubleOrNull()
                            } else if (key == "south") {
                                builder.south = reader.nextString().toDoubleOrNull()
                            } else if (key == "west") {
                                builder.west = reader.nextString().toDoubleOrNull()
                            } else if (key == "rotation") {
                                // Only an unparseable value falls back to 0; a missing rotation
                                // key still fails in `build`.
                                builder.rotation = reader.nextString().toFloatOrNull() ?: 0.0f
                            } else if (key == "opacity") {
                                builder.opacity = reader.nextString().toFloatOrNull() ?: 1.0f
                            } else if (key == "image") {
                                // an already extracted image is reused
                                if (imageFile.exists() && imageFile.length() != 0L) {
                                    reader.skipValue()
                                } else {
                                    val imageData = reader.nextString().decodeBase64()?.toByteArray()
                                    IOUtils.copyFile(imageData, imageFile)
                                }
                                // Set in both branches, so the image key only needs to be present,
                                // whether or not it was decoded this time.
                                builder.imageFile = imageFile
                            } else {
                                FormsLog.logWarning(
                                    "MapOverlayData.Builder",
                                    "generate",
                                    "Unrecognized key '$key' in map overlay JSON."
                                )
                                // Also consumes nested arrays or objects, so the loop continues at
                                // the next key.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                }.build()
            } catch (e: Exception) {
                // Wraps every Exception, including IO, JSON syntax and the `checkNotNull` failures
                // from `build`.
                throw MapOverlayException(e)
            }
        }
    }

    internal class MapOverlayException(e: Exception) : RuntimeException(e)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapOverlayData) return false

        /**
         * `compareTo` treats NaN as equal to NaN and 0.0 as different from -0.0.
         */
        if (north.compareTo(other.north) != 0) return false
        if (east.compareTo(other.east) != 0) return false
        if (south.compareTo(other.south) != 0) return false
        if (west.compareTo(other.west) != 0) return false
        if (rotation.compareTo(other.rotation) != 0) return false
        if (opacity.compareTo(other.opacity) != 0) return false
        return imageFile == other.imageFile
    }

    override fun hashCode(): Int {
        // Boxed `hashCode` is based on the value's bits, which matches the `compareTo` equality
        // above.
        var result = north.hashCode()
        result = 31 * result + east.hashCode()
        result = 31 * result + south.hashCode()
        result = 31 * result + west.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + opacity.hashCode()
        result = 31 * result + (imageFile?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MapOverlayData(north=$north, east=$east, south=$south, west=$west, rotation=$rotation, opacity=$opacity, imageFile=$imageFile)"
    }
}
