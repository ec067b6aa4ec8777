/*
 * Each test signs a different user in, brings the app to the survey screen and drives it by
 * clicking views and pressing back. Navigation is checked through the recorded destinations. The
 * help test toggles TestSession's network flag to compare the offline snackbar with the loaded
 * help page. The sign-out test opens the sign-out screen three times: cancel and back each return
 * through the hub, and the last time it checks the logout request the local server received and
 * the repository's cleared tokens.
 */
package org.lorberix.compass

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.survey.SurveyService
import kotlinx.coroutines.runBlocking
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.idle
import org.lorberix.compass.TestSession.idleUntilAt
import org.lorberix.compass.TestSession.koin
import org.lorberix.compass.TestSession.navController
import org.lorberix.compass.TestSession.recordDestinations
import org.robolectric.Shadows.shadowOf

/** Help and sign out, reached from the survey screen's help and account buttons. */
@RunWith(AppTestRunner::class)
class HelpSignOutTest {
    /** Signs [user] in; at the privacy screen, privacy is accepted at the server and back leads through the hub to the survey. */
    private fun survey(user: String): MainActivity {
        TestSession.signIn(user = user)
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.privacyFragment)
        // Privacy is accepted by calling the service directly rather than tapping Agree, so only
        // the server's answer changes before the hub decides again.
        runBlocking { koin<SurveyService>().acceptPrivacy() }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.idleUntilAt(R.id.surveyFragment)
        return activity
    }

    /**
     * performClick runs the listener at once; idling afterwards lets the navigation and work it
     * started run before the next assertion.
     */
    private fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun helpOfflineShowsTheNoNetworkMessageOnlineTheHelpPageAndCloseReturnsToTheHub() {
        val activity = survey("help-user")
        // Offline, the help button shows the no-network snackbar and the survey stays the current
        // destination.
        TestSession.online(false)
        activity.tap(R.id.help)
        val message = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.no_network_connection_error_message), message.text.toString())
        assertEquals(R.id.surveyFragment, activity.navController.currentDestination?.id)
        TestSession.online(true)
        activity.tap(R.id.help)
        activity.idleUntilAt(R.id.helpFragment)
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(TestSession.server.url() + "pages/help.html", shadowOf(webView).lastLoadedUrl)

        // Recording starts here, so the list holds only what closing help shows: help, then the
        // hub, which routes back to the survey.
        val shown = activity.recordDestinations()
        activity.tap(R.id.close)
        activity.idleUntilAt(R.id.surveyFragment)
        assertEquals(listOf(R.id.helpFragment, R.id.navigationFragment, R.id.surveyFragment), shown)
    }

    @Test
    fun signOutEndsTheSessionAndCancelOrBackReturnsToTheHub() {
        val activity = survey("sign-out-user")
        val shown = activity.recordDestinations()
        activity.tap(R.id.account)
        activity.idleUntilAt(R.id.signOutFragment)
        assertEquals(activity.getString(R.string.sign_out_title), activity.findViewById<TextView>(R.id.title).text.toString())
        activity.tap(R.id.cancel)
        activity.idleUntilAt(R.id.surveyFragment)
        activity.tap(R.id.account)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.idleUntilAt(R.id.surveyFragment)
        // The first recorded destination is left out; cancel and back then each add the same
        // triple, so the expected list is that triple twice.
        assertEquals(List(2) { listOf(R.id.signOutFragment, R.id.navigationFragment, R.id.surveyFragment) }.flatten(), shown.drop(1))

        val tokens = koin<TokenRepository>()
        // The token is read before sign-out, since it is compared with the logout request
        // afterwards.
        val token = tokens.getAccessToken()
        activity.tap(R.id.account)
        activity.tap(R.id.signOut)
        activity.idleUntilAt(R.id.loginFragment)
        // The logout request must carry the token that was signed in, proving the service was
        // called with it before the session was cleared.
        assertTrue(TestSession.server.requests.any { it.contains("/oauth2/v2.0/logout") && it.contains(token) })
        assertFalse(tokens.hasAccessToken())
        assertEquals("", tokens.getRefreshToken())
    }
}
