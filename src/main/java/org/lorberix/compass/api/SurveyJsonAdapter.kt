/*
 * Converts Survey values to and from JSON objects with four string keys and a questions array.
 * fromJson reads the keys in any order, skips unknown ones and hands the array to a list adapter,
 * which uses an element adapter for Question obtained from the same Moshi. Construction fails
 * unless all five keys appear with non-null values. toJson writes the keys in a fixed order,
 * nesting each question through the same list adapter.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Survey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "legalese", "submitText",
            "questions")

    /**
     * Serves id, title, legalese and submitText alike; the four fields share this one instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Failures inside a question, such as a missing order, propagate out of this adapter and abort
     * the whole Survey.
     */
    private val questionsAdapter: JsonAdapter<List<Question>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Question::class.java), emptySet(), "questions")

    /**
     * Capacity 28 matches the length of GeneratedJsonAdapter(Survey).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Survey").append(')')
    }

    override fun fromJson(reader: JsonReader): Survey {
        var id: String? = null
        var title: String? = null
        var legalese: String? = null
        var submitText: String? = null
        var questions: List<Question>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    legalese = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalese", "legalese",
                            reader)
                }
                3 -> {
                    submitText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submitText", "submitText",
                            reader)
                }
                // An empty array is accepted and yields an empty questions list; only null or
                // absence is rejected.
                4 -> {
                    questions = questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions", "questions",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Survey(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                legalese = legalese ?: throw Util.missingProperty("legalese", "legalese", reader),
                submitText = submitText ?: throw Util.missingProperty("submitText", "submitText", reader),
                questions = questions ?: throw Util.missingProperty("questions", "questions", reader)
        )
    }

    /**
     * Example: Survey("s","T","L","Go", emptyList()) is written as
     * {"id":"s","title":"T","legalese":"L","submitText":"Go","questions":[]}.
     */
    override fun toJson(writer: JsonWriter, value_: Survey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("legalese")
        stringAdapter.toJson(writer, value_.legalese)
        writer.name("submitText")
        stringAdapter.toJson(writer, value_.submitText)
        writer.name("questions")
        questionsAdapter.toJson(writer, value_.questions)
        writer.endObject()
    }
}
