/*
 * Holds a secret and a home account id, read from the JSON keys secret and home_account_id.
 */
package org.lorberix.compass.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptedData(@Json(name = "secret") val secret: String, @Json(name = "home_account_id") val homeAccountId: String)
