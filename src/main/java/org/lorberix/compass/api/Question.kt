/*
 * Holds one question with its choices and order; matches counts two questions as the same item
 * when their ids are equal.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonClass
import recycler.Matchable

@JsonClass(generateAdapter = true)
data class Question (
    val id: String,
    val text: String,
    val choices: List<String>,
    val order: Int
) : Matchable<Any?> {
    override fun matches(other: Any?) =
        id == (other as Question).id
}
