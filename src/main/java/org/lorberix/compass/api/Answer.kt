/*
 * Pairs an answer id with its chosen value; Moshi builds the adapter.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(val id: String, val choice: String)
