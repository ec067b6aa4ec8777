/*
 * Converts QR values to and from JSON objects with the string keys name, encoded and date.
 * fromJson collects the keys in any order into nullable locals, skips unknown ones and then builds
 * the QR, so each key must be present and non-null or a Moshi exception is thrown. toJson writes
 * the keys in a fixed order and throws on a null QR.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QRJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QR>() {
    /**
     * Indexes follow this order: selectName returns 0 for name, 1 for encoded, 2 for date and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "encoded", "date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The capacity 24 is the exact length of the result, GeneratedJsonAdapter(QR).
     */
    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("QR").append(')')
    }

    override fun fromJson(reader: JsonReader): QR {
        var name: String? = null
        var encoded: String? = null
        var date: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    encoded = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoded", "encoded",
                            reader)
                }
                2 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                -1 -> {
                    // On -1 the unknown key has not been consumed yet, so both skipName and
                    // skipValue are needed to reach the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QR(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                encoded = encoded ?: throw Util.missingProperty("encoded", "encoded", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QR?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("encoded")
        stringAdapter.toJson(writer, value_.encoded)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
