/*
 * An error payload of id, reason, message and action strings; each @Json name equals its property
 * name.
 */
package org.lorberix.compass.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "id") val id: String,
    @Json(name = "reason") val reason: String,
    @Json(name = "message") val message: String,
    @Json(name = "action") val action: String,
)
