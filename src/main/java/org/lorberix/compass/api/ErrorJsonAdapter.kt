/*
 * Maps Error to and from a JSON object with four required string keys. fromJson loops over the
 * object's keys and routes each, through its options index, to one of four slots, skipping unknown
 * keys. It builds Error only when all four slots are set. toJson writes the keys in the order id,
 * reason, message, action. The key strings come from the @Json names, which here equal the
 * property names.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  init {
    options = JsonReader.Options.of("id", "reason", "message", "action")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
  }

  override fun fromJson(reader: JsonReader): Error {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. For {"message":"m","id":"i",...}, message fills result2
      // before id fills result0.
      when (reader.selectName(options)) {
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> result1 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("reason", "reason", reader)
        2 -> result2 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
        3 -> result3 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing key is reported only after the whole
    // object has been consumed.
    reader.endObject()
    return Error(
        result0 ?: throw missingProperty("id", "id", reader),
        result1 ?: throw missingProperty("reason", "reason", reader),
        result2 ?: throw missingProperty("message", "message", reader),
        result3 ?: throw missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    // Writing null is refused here. Wrap this adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Error").append(')')
    }
}
