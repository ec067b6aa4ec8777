/*
 * Holds three required strings: a title, a body and button text.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Splash (val title: String, val body: String, val buttonText: String)
