/*
 * Converts Privacy to and from a JSON object with url and buttonText strings. Values are read into
 * two nullable slots in whatever order the keys arrive, and unknown keys are skipped. The object
 * is built only after endObject, once both slots are present. Writing emits url, then buttonText,
 * through the same String adapter.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PrivacyJsonAdapter(moshi: Moshi) : JsonAdapter<Privacy>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  init {
    options = JsonReader.Options.of("url", "buttonText")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "url")
  }

  override fun fromJson(reader: JsonReader): Privacy {
    var result0: String? = null
    var result1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null url value throws unexpectedNull at once, while an absent url throws
        // missingProperty after the loop.
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        1 -> result1 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("buttonText", "buttonText",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Privacy(
        result0 ?: throw missingProperty("url", "url", reader),
        result1 ?: throw missingProperty("buttonText", "buttonText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Privacy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }

    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value.buttonText)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only a starting size, and the text grows as needed.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Privacy").append(')')
    }
}
