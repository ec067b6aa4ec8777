/*
 * Converts Question values to and from JSON objects holding id, text, a string array choices and
 * an integer order. fromJson gathers the keys in any order, ignores unknown keys and requires all
 * four to be present and non-null before building the Question. toJson emits the four keys in
 * declaration order. Each adapter field is fetched once from Moshi at construction and reused
 * across calls.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Question>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "choices", "order")

    /**
     * One String adapter serves both id and text, since they share a type and carry no qualifier
     * annotations (the empty set).
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built from a parameterized List<String> type so each array element is read and written as a
     * string.
     */
    private val choicesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "choices")

    private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Question").append(')')
    }

    override fun fromJson(reader: JsonReader): Question {
        var id: String? = null
        var text: String? = null
        var choices: List<String>? = null
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"order":2,"x":[1],"id":"q"} selectName yields 3, -1, 0; the unknown
            // key is skipped with its value, and the absent text then fails in the constructor
            // call below.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    choices = choicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choices", "choices",
                            reader)
                }
                3 -> {
                    order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, since each later read overwrites the local.
        return Question(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                choices = choices ?: throw Util.missingProperty("choices", "choices", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("choices")
        choicesAdapter.toJson(writer, value_.choices)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
