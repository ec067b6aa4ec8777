/*
 * Converts Splash values to and from JSON objects with the string keys title, body and buttonText.
 * fromJson reads the keys in any order into nullable locals, skipping unknown keys, and builds a
 * Splash only when all three were found with non-null values. toJson writes them in a fixed order
 * and throws on a null Splash. A single String adapter from Moshi handles all three fields.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Splash>() {
    /**
     * Key matching is exact: a key such as button_text or ButtonText gives -1 and is skipped, so
     * buttonText is then reported missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "buttonText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Capacity 28 is the exact length of GeneratedJsonAdapter(Splash).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Splash").append(')')
    }

    override fun fromJson(reader: JsonReader): Splash {
        var title: String? = null
        var body: String? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                }
                2 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
                            "buttonText", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are absent the exception names
        // title before body.
        return Splash(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader),
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Splash?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.endObject()
    }
}
