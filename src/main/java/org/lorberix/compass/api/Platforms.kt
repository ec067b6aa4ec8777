/*
 * Holds the Android color set, stored as a nested Colors JSON object.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Platforms(val android: Colors)
