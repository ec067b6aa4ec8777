/*
 * Serializes CompletedSurvey as a JSON object holding a surveyId string and an answers array.
 * Reading fills two nullable slots from whichever keys appear and skips unknown keys. Both slots
 * must be set once the object ends. Writing emits surveyId, then answers. The list adapter is
 * requested from Moshi for List<Answer>, so each element goes through the adapter Moshi holds for
 * Answer.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class CompletedSurveyJsonAdapter(moshi: Moshi) : JsonAdapter<CompletedSurvey>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val answersAdapter: JsonAdapter<List<Answer>>

  init {
    options = JsonReader.Options.of("surveyId", "answers")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "surveyId")
    // Types.newParameterizedType keeps the element type, which a raw List class would lose, so the
    // elements decode as Answer.
    answersAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Answer::class.java),
        emptySet(), "answers")
  }

  override fun fromJson(reader: JsonReader): CompletedSurvey {
    var result0: String? = null
    var result1: List<Answer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result0 =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("surveyId", "surveyId", reader)
        // An empty array is accepted and yields an empty list. Only an explicit null or a missing
        // key fails.
        1 -> result1 =
            answersAdapter.fromJson(reader) ?: throw unexpectedNull("answers", "answers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CompletedSurvey(
        result0 ?: throw missingProperty("surveyId", "surveyId", reader),
        result1 ?: throw missingProperty("answers", "answers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CompletedSurvey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }

    writer.beginObject()
    writer.name("surveyId")
    stringAdapter.toJson(writer, value.surveyId)
    writer.name("answers")
    answersAdapter.toJson(writer, value.answers)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CompletedSurvey").append(')')
    }
}
