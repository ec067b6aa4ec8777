/*
 * Pairs a show flag with a text string; both are required.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Retake (
    val show: Boolean,
    val text: String
)
