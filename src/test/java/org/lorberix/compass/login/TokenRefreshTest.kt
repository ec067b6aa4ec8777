/*
 * Runs the app's SurveyService.getResult against the test server three times and checks the
 * request log each call leaves. The phases share one signed-in TokenRepository. First, a 401 leads
 * to an authorization-code exchange. Second, after the access tokens expire, a 401 leads to a
 * refresh grant. Third, a code the server never issued is refused, ending in a 401 error, one
 * AUTH_FAILURE broadcast and one new Crashlytics record.
 */
package org.lorberix.compass.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.survey.SurveyService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.server
import org.lorberix.mobility.login.LoginComponentConfiguration
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** A 401 from the survey API exchanges the code or refreshes, and the call is retried. */
@RunWith(AppTestRunner::class)
class TokenRefreshTest {
    /**
     * Clears the server's log first, so the list holds only the requests of this one getResult
     * call; toList takes a copy, so the next clear does not empty it.
     */
    private fun call(): List<String> {
        server.requests.clear()
        runBlocking { TestSession.koin<SurveyService>().getResult() }
        return server.requests.toList()
    }

    @Test
    fun codeExchangeRefreshAndRefusedExchange() {
        TestSession.signIn()
        val tokens = TestSession.koin<TokenRepository>()
        val key = "x-functions-key=" + TestSession.koin<LoginComponentConfiguration>().functionKey
        val code = tokens.getAuthCode()

        var log = call()
        // The three requests are the poll sent with no token (only the function key follows
        // Bearer), the code exchange, and the same poll retried with the new token.
        assertEquals(3, log.size)
        assertEquals("GET /api/result Authorization=Bearer $key", log[0])
        assertTrue(log[1], log[1].startsWith("POST /tenant.example/oauth2/v2.0/token?p=B2C_1_signin&grant_type=authorization_code&code=$code "))
        assertEquals("GET /api/result Authorization=Bearer ${tokens.getAccessToken()} $key", log[2])
        assertEquals("user-1", FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).userIds.last())

        val refresh = tokens.getRefreshToken()
        // Only the access token is made stale, so the next 401 is answered with the refresh grant
        // carrying the refresh token read just before.
        server.expireAccessTokens()
        log = call()
        assertTrue(log[1], log[1].contains("grant_type=refresh_token&refresh_token=$refresh "))
        assertEquals("GET /api/result Authorization=Bearer ${tokens.getAccessToken()} $key", log.last())

        var failures = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { failures++ }
        }, IntentFilter("AUTH_FAILURE"))
        // Leaves a session whose only credential is an unknown code, so the exchange that follows
        // the first 401 is refused.
        tokens.clearSession()
        tokens.storeParameter("B2C_1_signin")
        tokens.storeAuthCode("unknown")
        // Counts the exceptions recorded so far, so the check below needs exactly one new record
        // whatever earlier tests left.
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions.size
        server.requests.clear()
        val error = runCatching { runBlocking { TestSession.koin<SurveyService>().getResult() } }.exceptionOrNull()
        // Runs the main looper so the posted AUTH_FAILURE broadcast reaches the receiver before it
        // is counted.
        TestSession.idle()
        assertEquals(401, (error as HttpException).code())
        // The two requests are the poll and the refused exchange; after a refusal the poll is not
        // retried.
        assertEquals(2, server.requests.size)
        assertEquals(1, failures)
        assertEquals(recorded + 1, FirebaseCrashlytics.getInstance().recordedExceptions.size)
    }
}
