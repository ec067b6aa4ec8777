/*
 * Reads the token endpoint's JSON through Moshi into AuthResponse, skipping the unknown id_token
 * field. It also checks that a missing refresh_token, a null access_token and a null expires_in
 * each throw JsonDataException.
 */
package org.lorberix.mobility.login

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The token endpoint's JSON, read through the app's Moshi adapter. */
class AuthResponseJsonTest {
    private val adapter = Moshi.Builder().build().adapter(AuthResponse::class.java)
    private val json = """{"not_before":1600000000,"token_type":"Bearer","access_token":"at","expires_in":3600,""" +
        """"refresh_token":"rt","id_token":"ignored"}"""

    @Test
    fun readsTokenResponse() {
        assertEquals(AuthResponse(1600000000, "Bearer", "at", 3600, "rt"), adapter.fromJson(json))
    }

    @Test
    fun rejectsMissingOrNullFields() {
        // Each variant changes one field: refresh_token is removed with its leading comma, or
        // access_token or expires_in is set to null.
        listOf(json.replace(""","refresh_token":"rt"""", ""), json.replace(""""at"""", "null"),
            json.replace("3600", "null")).forEach {
            assertThrows(JsonDataException::class.java) { adapter.fromJson(it) }
        }
    }
}
