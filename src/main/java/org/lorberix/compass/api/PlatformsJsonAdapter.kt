/*
 * Reads and writes Platforms as a JSON object whose only recognized key, android, holds a nested
 * Colors object. Decoding that object is delegated to the Colors adapter obtained from Moshi. Any
 * other key is skipped along with its value.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PlatformsJsonAdapter(moshi: Moshi) : JsonAdapter<Platforms>() {
  private val options: JsonReader.Options

  private val colorsAdapter: JsonAdapter<Colors>

  init {
    options = JsonReader.Options.of("android")
    // Because this delegates to Moshi, the nested object follows the Colors adapter's rules, so a
    // missing color key fails the whole parse.
    colorsAdapter = moshi.adapter(Colors::class.java, emptySet(), "android")
  }

  override fun fromJson(reader: JsonReader): Platforms {
    var result0: Colors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result0 =
            colorsAdapter.fromJson(reader) ?: throw unexpectedNull("android", "android", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input of {} reaches this point with result0 still null, so missingProperty is thrown for
    // android.
    return Platforms(
        result0 ?: throw missingProperty("android", "android", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Platforms?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }

    writer.beginObject()
    writer.name("android")
    colorsAdapter.toJson(writer, value.android)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Platforms").append(')')
    }
}
