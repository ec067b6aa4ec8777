/*
 * Refreshes credentials when OkHttp reports an authentication challenge and builds the request to
 * retry. authenticate reads tokens from TokenStore and calls TokenService through runBlocking with
 * either an authorization-code grant or a refresh grant. HTTP errors are recorded to Crashlytics,
 * and client errors are also broadcast locally. A usable token is stored before the user id goes
 * to both analytics sinks, and the retried request carries that token as a bearer header.
 */
package app.auth

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.EventLogger
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.lorberix.mobility.login.AuthResponse

class B2CAuthenticator(
    private val loginRepository: TokenStore,
    private val tokenService: TokenService,
    private val dispatcher: LocalBroadcastManager,
    private val crashlytics: FirebaseCrashlytics,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val analytics: EventLogger
) :
    Authenticator {


    /**
     * Returning null tells OkHttp to stop retrying and hand the failed response back to the
     * caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {

        // If the store cannot supply a refresh token, listeners are told of the failure and no
        // retry is made.
        val refreshToken = try {
            loginRepository.getRefreshToken()
        } catch (e: Exception) {
            broadcastAuthFailure()
            return null
        }


        val newAuth = runBlocking {
            try {
                // With a blank refresh token, the stored authorization code is exchanged instead
                // of a refresh being requested.
                val authResponse = if (refreshToken.isBlank()) {
                    tokenService.requestAccessToken(loginRepository.getFlow(), "authorization_code", loginRepository.getAuthCode())
                } else {
                    tokenService.refreshAccessToken(loginRepository.getFlow(), "refresh_token", loginRepository.getRefreshToken())
                }
                if (!authResponse.isSuccessful && authResponse.raw().code in 400..499) {
                    crashlytics.recordException(ClientErrorException())
                    // The AuthResponse returned by broadcastAuthFailure becomes the result of the
                    // whole block.
                    return@runBlocking broadcastAuthFailure()
                }
                if (!authResponse.isSuccessful && authResponse.raw().code >= 500) {
                    crashlytics.recordException(ServerErrorException())
                    AuthResponse(0, "", "", 0, "")
                } else {
                    authResponse.body() ?: AuthResponse(0, "", "", 0, "").also {
                        crashlytics.recordException(ServerErrorException())
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, network errors included, is recorded and makes the result null,
                // which the check below treats as no token.
                crashlytics.recordException(AuthFailureException(e))
                null
            }
        }

        if (newAuth?.accessToken == "EXPIRED" || newAuth?.accessToken.isNullOrEmpty()) return null


        loginRepository.storeAccessToken(newAuth?.accessToken ?: "")

        loginRepository.storeRefreshToken(newAuth?.refreshToken ?: "")

        firebaseAnalytics.setUserId(loginRepository.getUserId())

        analytics.setUserId(loginRepository.getUserId())

        // A blank stored token leaves the original request unchanged.
        return if (!loginRepository.getAccessToken().isBlank()) {
            val newRequest: Request = response.request.newBuilder()
                .header("Authorization", "Bearer ${loginRepository.getAccessToken()}")
                .build()
            newRequest
        } else {
            response.request
        }


    }


    internal class AuthFailureException(cause: Throwable?) : Exception(cause)

    internal class ClientErrorException : Exception()

    internal class ServerErrorException: Exception()

    /**
     * Sends the AUTH_FAILURE action through the in-process local broadcast manager and returns a
     * response marked EXPIRED.
     */
    fun broadcastAuthFailure(): AuthResponse {
        val intent = Intent("AUTH_FAILURE")
        dispatcher.sendBroadcast(intent)
        return AuthResponse(0, "", "", 0, "EXPIRED")
    }
}
