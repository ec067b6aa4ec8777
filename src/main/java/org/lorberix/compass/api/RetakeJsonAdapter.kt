/*
 * Converts Retake values to and from JSON objects with a boolean show and a string text. fromJson
 * accepts the keys in any order, skips unknown ones and throws unless both are present and
 * non-null; toJson writes show then text and rejects a null Retake.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetakeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Retake>() {
    private val options: JsonReader.Options = JsonReader.Options.of("show", "text")

    /**
     * Two separate adapters are needed here because show is a Boolean and text a String.
     */
    private val showAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "show")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Capacity 28 equals the length of GeneratedJsonAdapter(Retake).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Retake").append(')')
    }

    override fun fromJson(reader: JsonReader): Retake {
        var show: Boolean? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = showAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
                }
                1 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A false show is a real value, not absence: only a key never seen leaves show null and
        // makes missingProperty throw.
        return Retake(
                show = show ?: throw Util.missingProperty("show", "show", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Retake?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        showAdapter.toJson(writer, value_.show)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
