/*
 * Declares the Retrofit calls to one identity tenant's OAuth2 token and logout endpoints, passing
 * the flow as query parameter p.
 */
package app.auth

import org.lorberix.mobility.login.AuthResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TokenService {

    /**
     * Returning the wrapped Response lets the caller read the status code and a missing body
     * instead of getting an exception.
     */
    @POST("/tenant.example/oauth2/v2.0/token")
    suspend fun refreshAccessToken(
        @Query("p") flow: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String?,
    ): Response<AuthResponse>

    /**
     * Uses the same path as the refresh call; only the grant type and the code parameter differ.
     */
    @POST("/tenant.example/oauth2/v2.0/token")
    suspend fun requestAccessToken(
        @Query("p") flow: String,
        @Query("grant_type") grantType: String,
        @Query("code") code: String?,
    ): Response<AuthResponse>

    @GET("/tenant.example/oauth2/v2.0/logout")
    suspend fun logout(
        @Query("p") flow: String,
        @Query("post_logout_redirect_uri") redirect: String,
        @Header("Authorization") accessToken: String,
    )
}
