/*
 * Reads and writes EncryptedData as a JSON object with the keys secret and home_account_id.
 * fromJson fills two locals while scanning keys and skips unknown ones. It builds the object only
 * if both keys were present, and toJson emits both keys in the same order.
 */
package org.lorberix.compass.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncryptedDataJsonAdapter(moshi: Moshi) : JsonAdapter<EncryptedData>() {
    val options: JsonReader.Options = JsonReader.Options.of("secret", "home_account_id")
    /**
     * One String adapter serves both fields. JSON null is rejected by the unexpectedNull checks in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "secret")

    override fun fromJson(reader: JsonReader): EncryptedData {
        var secret: String? = null
        var homeAccountId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip the name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> // Parse `secret`
                    secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret", reader)
                1 -> // Parse `homeAccountId`
                    homeAccountId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("homeAccountId", "home_account_id", reader)
            }
        }
        reader.endObject()

        // Both keys must have appeared. A missing key throws missingProperty, naming the Kotlin
        // property and its JSON key, for example homeAccountId and home_account_id.
        return EncryptedData(
            secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
            homeAccountId = homeAccountId
                ?: throw Util.missingProperty("homeAccountId", "home_account_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EncryptedData?) {
        // Writing a null EncryptedData throws; callers must wrap the adapter with nullSafe() to
        // allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret")
        stringAdapter.toJson(writer, value.secret)
        writer.name("home_account_id")
        stringAdapter.toJson(writer, value.homeAccountId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EncryptedData)"
}
