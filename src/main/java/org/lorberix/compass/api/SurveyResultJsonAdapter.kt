/*
 * Converts a survey result between JSON and the SurveyResult class with Moshi. fromJson walks the
 * object once and matches each key against options by index. It hands each value to that field's
 * adapter and skips unknown keys. Afterwards it checks that every required field arrived, then
 * calls either the plain constructor or a cached reflective default-argument constructor,
 * depending on whether image was present. toJson writes all twelve fields back in a fixed order,
 * and the nested adapters are built once in the constructor and reused for every call.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurveyResultJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyResult>() {

    /**
     * The default-argument constructor, used only when image is absent. It is looked up on first
     * need and stored here, so later calls skip the reflection; two concurrent first calls may
     * each look it up before one result is kept.
     */
    @Volatile private var constructorRef: Constructor<SurveyResult>? = null

    /**
     * Key table for selectName. The position of each name is the index matched in fromJson, so
     * reordering this list must be mirrored in the when branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "created",
            "status",
            "emphasized",
            "message",
            "footer",
            "image",
            "qr",
            "retake",
            "platforms",
            "color",
        )
    /**
     * Shared by every required String field (title, created, status, emphasized, message, footer,
     * color), not only id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The same String lookup, typed as nullable because image is the only field whose JSON value
     * may be null without throwing.
     */
    private val imageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")
    private val qrAdapter: JsonAdapter<QR> = moshi.adapter(QR::class.java, emptySet(), "qr")
    private val retakeAdapter: JsonAdapter<Retake> =
        moshi.adapter(Retake::class.java, emptySet(), "retake")
    private val platformsAdapter: JsonAdapter<Platforms> =
        moshi.adapter(Platforms::class.java, emptySet(), "platforms")

    override fun fromJson(reader: JsonReader): SurveyResult {
        var id: String? = null
        var title: String? = null
        var created: String? = null
        var status: String? = null
        var emphasized: String? = null
        var message: String? = null
        var footer: String? = null
        var image: String? = null
        var qr: QR? = null
        var retake: Retake? = null
        var platforms: Platforms? = null
        var color: String? = null
        // A set bit means the default value of that constructor parameter is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys missing from options are dropped together with their value, so parsing
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with an explicit null value fails here with
                // unexpectedNull. This is a different error from the missingProperty raised after
                // the loop when the key never appears at all.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 ->
                    created =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("created", "created", reader)
                3 ->
                    status =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                4 ->
                    emphasized =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
                5 ->
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                6 ->
                    footer =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("footer", "footer", reader)
                7 -> {
                    image = imageAdapter.fromJson(reader)
                    // Clears bit 7, the position of image among the constructor parameters, to
                    // record that the JSON supplied the key, even if its value was null. No other
                    // branch touches the mask.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    qr = qrAdapter.fromJson(reader)
                    // The same null check as the other required fields, written as a separate if.
                    if (qr == null) {
                        throw Util.unexpectedNull("qr", "qr", reader)
                    }
                }
                9 ->
                    retake =
                        retakeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retake", "retake", reader)
                10 ->
                    platforms =
                        platformsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("platforms", "platforms", reader)
                11 ->
                    color =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("color", "color", reader)
            }
        }
        reader.endObject()
        // If only bit 7 was cleared, mask is -1 and 0x80.inv() = -129, which means image was read.
        // In that case the ordinary constructor can take all twelve values directly.
        return if (mask == -129) {
            SurveyResult(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                footer = footer ?: throw Util.missingProperty("footer", "footer", reader),
                image = image,
                qr = qr ?: throw Util.missingProperty("qr", "qr", reader),
                retake = retake ?: throw Util.missingProperty("retake", "retake", reader),
                platforms = platforms ?: throw Util.missingProperty("platforms", "platforms", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
            )
        } else {
            // Reached only when image was absent. The Kotlin-generated constructor takes the
            // twelve fields, an Int bitmask and a DefaultConstructorMarker, and uses the declared
            // default for each parameter whose bit is set.
            val localConstructor: Constructor<SurveyResult> =
                this.constructorRef
                    ?: SurveyResult::class
                        .java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            QR::class.java,
                            Retake::class.java,
                            Platforms::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                        .also { this.constructorRef = it }
            // image is passed as null here, but because bit 7 of mask is still set, the
            // constructor replaces it with image's default. The trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                created ?: throw Util.missingProperty("created", "created", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                footer ?: throw Util.missingProperty("footer", "footer", reader),
                image,
                qr ?: throw Util.missingProperty("qr", "qr", reader),
                retake ?: throw Util.missingProperty("retake", "retake", reader),
                platforms ?: throw Util.missingProperty("platforms", "platforms", reader),
                color ?: throw Util.missingProperty("color", "color", reader),
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SurveyResult?) {
        // This adapter cannot write a null SurveyResult directly; callers must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("emphasized")
        stringAdapter.toJson(writer, value.emphasized)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("footer")
        stringAdapter.toJson(writer, value.footer)
        writer.name("image")
        // image is the only value here that may be null, and it goes through imageAdapter rather
        // than being special-cased.
        imageAdapter.toJson(writer, value.image)
        writer.name("qr")
        qrAdapter.toJson(writer, value.qr)
        writer.name("retake")
        retakeAdapter.toJson(writer, value.retake)
        writer.name("platforms")
        platformsAdapter.toJson(writer, value.platforms)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SurveyResult)"
}
