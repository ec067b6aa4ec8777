/*
 * Reads and writes Colors as a JSON object with five string fields. fromJson accepts the keys in
 * any order and stores each matched value in a slot indexed by its position in options. It skips
 * keys it does not recognize, and only after endObject does it check that every slot is filled.
 * toJson writes the five fields in declaration order. All five fields share one String adapter,
 * since they have the same type.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ColorsJsonAdapter(moshi: Moshi) : JsonAdapter<Colors>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  init {
    options =
        JsonReader.Options.of("backgroundColor", "backgroundSecondaryColor", "textColor", "buttonTextColor",
            "hyperlinkColor")
    // The same adapter serves all five fields, even though it is requested under the first field's
    // name.
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "backgroundColor")
  }

  override fun fromJson(reader: JsonReader): Colors {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"textColor":"x","foo":1}, textColor selects 2 and foo selects -1, so only
      // result2 is set and foo is skipped.
      when (reader.selectName(options)) {
        0 -> result0 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("backgroundColor",
                "backgroundColor", reader)
        1 -> result1 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("backgroundSecondaryColor",
                "backgroundSecondaryColor", reader)
        2 -> result2 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("textColor", "textColor", reader)
        3 -> result3 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("buttonTextColor",
                "buttonTextColor", reader)
        4 -> result4 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("hyperlinkColor",
                "hyperlinkColor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name is skipped first. The
          // value is then skipped whole, however deeply it nests, which leaves the reader on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any slot still null means that key never appeared. The first missing field in declaration
    // order is the one reported.
    return Colors(
        result0 ?: throw missingProperty("backgroundColor", "backgroundColor", reader),
        result1 ?: throw missingProperty("backgroundSecondaryColor", "backgroundSecondaryColor",
            reader),
        result2 ?: throw missingProperty("textColor", "textColor", reader),
        result3 ?: throw missingProperty("buttonTextColor", "buttonTextColor", reader),
        result4 ?: throw missingProperty("hyperlinkColor", "hyperlinkColor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Colors?) {
    // Null is rejected rather than written as JSON null. Callers that need null wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }

    writer.beginObject()
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("backgroundSecondaryColor")
    stringAdapter.toJson(writer, value.backgroundSecondaryColor)
    writer.name("textColor")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("buttonTextColor")
    stringAdapter.toJson(writer, value.buttonTextColor)
    writer.name("hyperlinkColor")
    stringAdapter.toJson(writer, value.hyperlinkColor)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Colors").append(')')
    }
}
