/*
 * Holds one survey result with nested QR, Retake and Platforms values; only image is nullable, and
 * it defaults to null.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyResult(
    val id: String,
    val title: String,
    val created: String,
    val status: String,
    val emphasized: String,
    val message: String,
    val footer: String,
    val image: String? = null,
    val qr: QR,
    val retake: Retake,
    val platforms: Platforms,
    val color: String
)
