/*
 * Holds a survey's id, three text fields and its list of Question values.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Survey (
    val id: String,
    val title: String,
    val legalese: String,
    val submitText: String,
    val questions: List<Question>
)
