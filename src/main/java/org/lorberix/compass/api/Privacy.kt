/*
 * A privacy link URL and the label for its button, as JSON.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Privacy(val url: String, val buttonText: String)
