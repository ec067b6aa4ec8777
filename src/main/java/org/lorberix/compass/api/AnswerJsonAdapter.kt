/*
 * Converts Answer to and from a JSON object with the keys id and choice. Reading walks the object
 * once, matches each key against a fixed option list, and builds Answer only after the object
 * closes. Writing emits both keys in a fixed order. One String adapter, fetched from the Moshi
 * instance at construction, handles both values.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  init {
    options = JsonReader.Options.of("id", "choice")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
  }

  override fun fromJson(reader: JsonReader): Answer {
    var result0: String? = null
    var result1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The index follows the order given to Options.of. A repeated key overwrites the earlier
        // value, while an explicit JSON null throws at once.
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> result1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("choice", "choice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is only detected here, after the whole object has been consumed.
    return Answer(
        result0 ?: throw missingProperty("id", "id", reader),
        result1 ?: throw missingProperty("choice", "choice", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Answer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("choice")
    stringAdapter.toJson(writer, value.choice)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only a starting size, and the text grows as needed.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Answer").append(')')
    }
}
