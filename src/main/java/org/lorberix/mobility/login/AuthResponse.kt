/*
 * Token response body mapped from snake_case JSON keys. All five fields are non-null, so a missing
 * or null key fails parsing.
 */
package org.lorberix.mobility.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "not_before") val notBefore: Int,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String
)
