/*
 * Reads and writes SerializedLocation as a JSON object with the keys provider, longitude, latitude
 * and accuracy. fromJson accepts the keys in any order, skips unknown keys, and throws if a known
 * key holds null or any of the four is absent. toJson always writes all four keys in a fixed
 * order.
 */
package com.belsarix.androidx.forms.data.answers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SerializedLocationJsonAdapter(moshi: Moshi) : JsonAdapter<SerializedLocation>() {
  /**
   * The order of these names sets the indexes 0–3 that selectName returns in fromJson.
   */
  private val options = JsonReader.Options.of("provider", "longitude", "latitude", "accuracy")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "provider")
  /**
   * The same adapter reads and writes both longitude and latitude.
   */
  private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "longitude")
  private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "accuracy")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("SerializedLocation").append(')')
  }

  override fun fromJson(reader: JsonReader): SerializedLocation {
    // A null here means the key was not seen. For example, an object without "accuracy" reaches
    // the constructor call with accuracy null, and missingProperty throws.
    var provider: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var accuracy: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, including differently-cased keys.
      when (reader.selectName(options)) {
        0 -> {
          provider = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("provider", "provider", reader)
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        }
        2 -> {
          latitude = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        }
        3 -> {
          accuracy = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accuracy", "accuracy", reader)
        }
        -1 -> {
          // Both the name and its value must be consumed before the loop can read the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Unknown keys in nested values have already been consumed by skipValue, so this closes the
    // outer object.
    reader.endObject()

    return SerializedLocation(
      provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
      longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
      latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
      accuracy = accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SerializedLocation?) {
    // Refuses null; callers that need nullable output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("accuracy")
    floatAdapter.toJson(writer, value.accuracy)
    writer.endObject()
  }
}
