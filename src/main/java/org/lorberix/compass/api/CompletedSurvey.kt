/*
 * A survey id with its list of answers, serialized by Moshi.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletedSurvey(val surveyId: String, val answers: List<Answer>)
