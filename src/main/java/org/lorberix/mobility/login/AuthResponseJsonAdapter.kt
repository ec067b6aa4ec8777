/*
 * Reads and writes AuthResponse as a JSON object with Moshi, matching keys by their position in
 * options. fromJson collects each field into a nullable local and throws on an explicit JSON null.
 * It skips unknown keys and, after endObject, throws if any of the five keys never appeared.
 * toJson writes all five keys in a fixed order and rejects a null value.
 */
package org.lorberix.mobility.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponse>() {
  /**
   * selectName returns an index into this list, so its order must match the 0 to 4 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("not_before", "token_type",
      "access_token", "expires_in", "refresh_token")

  /**
   * One Int adapter serves both notBefore and expiresIn, and one String adapter serves the three
   * string fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "notBefore")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenType")

  override fun toString(): String = "GeneratedJsonAdapter(AuthResponse)"

  override fun fromJson(reader: JsonReader): AuthResponse {
    var notBefore: Int? = null
    var tokenType: String? = null
    var accessToken: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1. A repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> notBefore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notBefore",
            "not_before", reader)

        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)

        2 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)

        3 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)

        4 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refreshToken",
            "refresh_token", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys never appeared are caught here. For example, a body without refresh_token
    // leaves refreshToken null after the loop, and missingProperty is thrown.
    return AuthResponse(
        notBefore = notBefore ?: throw Util.missingProperty("notBefore", "not_before", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthResponse?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

    writer.beginObject()
    writer.name("not_before")
    intAdapter.toJson(writer, value.notBefore)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }
}
