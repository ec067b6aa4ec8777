/*
 * A QR record of name, encoded and date strings, serialized by Moshi.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QR(
    val name: String,
    val encoded: String,
    val date: String,
)
