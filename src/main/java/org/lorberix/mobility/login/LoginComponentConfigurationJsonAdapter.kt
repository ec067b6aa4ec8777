/*
 * Converts LoginComponentConfiguration to and from a JSON object with Moshi, using JSON names that
 * match its seventeen property names. fromJson reads names through the shared options table, whose
 * index order fixes both the when branches and the bit each field clears in a mask. When the
 * object ends, it calls the primary constructor if every field was present. If any field was
 * absent, it calls the Kotlin default-argument constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes the same seventeen names back in the same order with the
 * same three adapters.
 */
package org.lorberix.mobility.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [LoginComponentConfiguration].
 */
class LoginComponentConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginComponentConfiguration>() {
    /**
     * Index i in this table is what selectName returns for the i-th name, and it is also bit i of
     * the mask in fromJson, so inserting a name means renumbering every when branch and mask bit
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orgId", "signupFlow", "loginFlow", "resetFlow", "clientId",
        "redirectUri", "functionKey", "toolbarColor", "createAccountResource",
        "forgotPasswordResource", "baseUrl", "loginUrl", "signupUrl",
        "resetUrl", "toolbarColorIdentifier", "createAccountIdentifier",
        "forgotPasswordIdentifier"
    )

    /**
     * The third argument is only the field name Moshi uses in error messages; this adapter is
     * shared by every non-null String property, which is why each read through it is followed by
     * its own null check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orgId")

    /**
     * Same String type as stringAdapter, kept separate for the nullable properties, whose JSON
     * null is stored as-is without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "signupFlow")

    /**
     * Obtained for primitive int and shared by the three identifier properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "toolbarColorIdentifier")

    @Volatile
    private var constructorRef: Constructor<LoginComponentConfiguration>? = null

    override fun fromJson(reader: JsonReader): LoginComponentConfiguration {
        var orgId: String? = null
        var signupFlow: String? = null
        var loginFlow: String? = null
        var resetFlow: String? = null
        var clientId: String? = null
        var redirectUri: String? = null
        var functionKey: String? = null
        var toolbarColor: String? = null
        var createAccountResource: String? = null
        var forgotPasswordResource: String? = null
        var baseUrl: String? = null
        var loginUrl: String? = null
        var signupUrl: String? = null
        var resetUrl: String? = null
        // Zero is only a placeholder: when the JSON omits an identifier, its mask bit stays set
        // and the default constructor uses the declared default instead of this value.
        var toolbarColorIdentifier: Int = 0
        var createAccountIdentifier: Int = 0
        var forgotPasswordIdentifier: Int = 0
        // Bit n is cleared once field n has been read; unread fields take their defaults
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the current name, or -1 when the name is not
            // in the table, in which case the name is left unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    orgId = stringAdapter.fromJson(reader)
                    // Rejects an explicit JSON null for a non-null property, naming both the
                    // property and the JSON key in the error.
                    if (orgId == null) throw Util.unexpectedNull("orgId", "orgId", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null here is kept as null, and the bit is still cleared, so an
                    // explicit null overrides any declared default.
                    signupFlow = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    loginFlow = stringAdapter.fromJson(reader)
                    if (loginFlow == null) throw Util.unexpectedNull("loginFlow", "loginFlow", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    resetFlow = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) throw Util.unexpectedNull("clientId", "clientId", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    redirectUri = stringAdapter.fromJson(reader)
                    if (redirectUri == null) throw Util.unexpectedNull("redirectUri", "redirectUri", reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    functionKey = stringAdapter.fromJson(reader)
                    if (functionKey == null) throw Util.unexpectedNull("functionKey", "functionKey", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    toolbarColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    createAccountResource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    forgotPasswordResource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    baseUrl = stringAdapter.fromJson(reader)
                    if (baseUrl == null) throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    loginUrl = stringAdapter.fromJson(reader)
                    if (loginUrl == null) throw Util.unexpectedNull("loginUrl", "loginUrl", reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    signupUrl = stringAdapter.fromJson(reader)
                    if (signupUrl == null) throw Util.unexpectedNull("signupUrl", "signupUrl", reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    resetUrl = stringAdapter.fromJson(reader)
                    if (resetUrl == null) throw Util.unexpectedNull("resetUrl", "resetUrl", reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    // A null from the adapter falls to the elvis branch and aborts parsing before
                    // the mask bit is cleared.
                    toolbarColorIdentifier = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toolbarColorIdentifier", "toolbarColorIdentifier", reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    createAccountIdentifier = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createAccountIdentifier", "createAccountIdentifier", reader)
                    mask = mask and 0x00008000.inv()
                }
                16 -> {
                    forgotPasswordIdentifier = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("forgotPasswordIdentifier", "forgotPasswordIdentifier", reader)
                    mask = mask and 0x00010000.inv()
                }
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the name that selectName left in
                    // place, and skipValue skips its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject expects every member to be consumed, so it runs only after hasNext has
        // returned false.
        reader.endObject()
        
        // 0xfffe0000 is -1 with its low 17 bits cleared, meaning all 17 keys were seen. Example:
        // JSON lacking only toolbarColor leaves bit 7 set, giving 0xfffe0080, so the else branch
        // runs and toolbarColor takes its declared default.
        if (mask == 0xfffe0000.toInt()) {
            // The !! operators cannot fail here, because every non-null key was read and each read
            // already threw on null.
            return LoginComponentConfiguration(
                orgId = orgId!!,
                signupFlow = signupFlow,
                loginFlow = loginFlow!!,
                resetFlow = resetFlow,
                clientId = clientId!!,
                redirectUri = redirectUri!!,
                functionKey = functionKey!!,
                toolbarColor = toolbarColor,
                createAccountResource = createAccountResource,
                forgotPasswordResource = forgotPasswordResource,
                baseUrl = baseUrl!!,
                loginUrl = loginUrl!!,
                signupUrl = signupUrl!!,
                resetUrl = resetUrl!!,
                toolbarColorIdentifier = toolbarColorIdentifier,
                createAccountIdentifier = createAccountIdentifier,
                forgotPasswordIdentifier = forgotPasswordIdentifier
            )
        } else {
            // Reads the volatile field once into a local so the check and the later use see the
            // same reference.
            var constructor = this.constructorRef
            if (constructor == null) {
                // Kotlin's default-argument constructor takes the 17 property values, then an int
                // bitmask saying which arguments to default, then a DefaultConstructorMarker; the
                // four primitive ints are the three identifiers plus that mask.
                constructor = LoginComponentConfiguration::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // mask is passed unchanged, so each set bit among the low 17 tells the constructor to
            // ignore the value given and use the property's default; the trailing null fills the
            // marker slot.
            return constructor!!.newInstance(
                orgId, signupFlow, loginFlow, resetFlow, clientId,
                redirectUri, functionKey, toolbarColor, createAccountResource,
                forgotPasswordResource, baseUrl, loginUrl, signupUrl,
                resetUrl, toolbarColorIdentifier, createAccountIdentifier,
                forgotPasswordIdentifier, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginComponentConfiguration?) {
        // Null values are refused rather than written as JSON null; a caller needing null support
        // must wrap this adapter with Moshi's nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val configuration = value
        // Properties are written in options order, so output read back by fromJson hits the same
        // indices; for nullable properties, whether a null pair appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("orgId")
        stringAdapter.toJson(writer, configuration.orgId)
        writer.name("signupFlow")
        nullableStringAdapter.toJson(writer, configuration.signupFlow)
        writer.name("loginFlow")
        stringAdapter.toJson(writer, configuration.loginFlow)
        writer.name("resetFlow")
        nullableStringAdapter.toJson(writer, configuration.resetFlow)
        writer.name("clientId")
        stringAdapter.toJson(writer, configuration.clientId)
        writer.name("redirectUri")
        stringAdapter.toJson(writer, configuration.redirectUri)
        writer.name("functionKey")
        stringAdapter.toJson(writer, configuration.functionKey)
        writer.name("toolbarColor")
        nullableStringAdapter.toJson(writer, configuration.toolbarColor)
        writer.name("createAccountResource")
        nullableStringAdapter.toJson(writer, configuration.createAccountResource)
        writer.name("forgotPasswordResource")
        nullableStringAdapter.toJson(writer, configuration.forgotPasswordResource)
        writer.name("baseUrl")
        stringAdapter.toJson(writer, configuration.baseUrl)
        writer.name("loginUrl")
        stringAdapter.toJson(writer, configuration.loginUrl)
        writer.name("signupUrl")
        stringAdapter.toJson(writer, configuration.signupUrl)
        writer.name("resetUrl")
        stringAdapter.toJson(writer, configuration.resetUrl)
        writer.name("toolbarColorIdentifier")
        // The identifiers are always written, zero included, since primitive ints have no absent
        // state to skip.
        intAdapter.toJson(writer, configuration.toolbarColorIdentifier)
        writer.name("createAccountIdentifier")
        intAdapter.toJson(writer, configuration.createAccountIdentifier)
        writer.name("forgotPasswordIdentifier")
        intAdapter.toJson(writer, configuration.forgotPasswordIdentifier)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, which is what shows when the adapter is
     * printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LoginComponentConfiguration)"
}
