/*
 * Holds login component settings decoded with Moshi. Every property has a default, so a JSON
 * object missing a key yields an empty string, null or 0 instead of failing. The last seven
 * properties have no @Json annotation and map by their own names. Nullable properties let an
 * absent optional flow or resource differ from an empty one.
 */
package org.lorberix.mobility.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginComponentConfiguration(
    @Json(name = "orgId")
    val orgId: String = "",

    @Json(name = "signupFlow")
    val signupFlow: String? = null,

    @Json(name = "loginFlow")
    val loginFlow: String = "",

    @Json(name = "resetFlow")
    val resetFlow: String? = null,

    @Json(name = "clientId")
    val clientId: String = "",

    @Json(name = "redirectUri")
    val redirectUri: String = "",

    @Json(name = "functionKey")
    val functionKey: String = "",

    @Json(name = "toolbarColor")
    val toolbarColor: String? = null,

    @Json(name = "createAccountResource")
    val createAccountResource: String? = null,

    @Json(name = "forgotPasswordResource")
    val forgotPasswordResource: String? = null,

    val baseUrl: String = "",
    val loginUrl: String = "",
    val signupUrl: String = "",
    val resetUrl: String = "",

    val toolbarColorIdentifier: Int = 0,
    val createAccountIdentifier: Int = 0,
    val forgotPasswordIdentifier: Int = 0
)
