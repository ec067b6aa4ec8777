/*
 * Five color strings, serialized as one flat JSON object by Moshi.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Colors(
    val backgroundColor: String,
    val backgroundSecondaryColor: String,
    val textColor: String,
    val buttonTextColor: String,
    val hyperlinkColor: String
)
