/*
 * Robolectric test of the privacy screen with the device offline. With the network cut, tapping
 * Agree goes to the no-network screen and no acceptance request reaches the local server. Retry
 * sends the app back to sign-in, where the test plays the browser's part and the app returns to
 * the privacy screen. A second offline Agree followed by Back finishes the activity.
 */
package org.lorberix.compass

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.idle
import org.lorberix.compass.TestSession.idleUntilAt
import org.lorberix.compass.TestSession.online
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Offline, the privacy screen's Agree (it needs the network) opens the no-network screen; retry and back. */
@RunWith(AppTestRunner::class)
class NoNetworkTest {
    /**
     * Cuts the network only for the tap and restores it once the no-network screen shows, so the
     * later retry and sign-in can reach the server.
     */
    private fun MainActivity.agreeOffline() {
        online(false)
        findViewById<WebView>(R.id.webView).scrollTo(0, 1)
        idle()
        findViewById<View>(R.id.agree).performClick()
        idleUntilAt(R.id.noNetworkFragment)
        online(true)
    }

    @Test
    fun retryStartsSignInAgainAndTheAppGoesOnWhileBackFinishes() {
        TestSession.signIn(user = "offline-user")
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.privacyFragment)
        // Counting the requests first means only those made after this point are searched for an
        // acceptance call.
        val requests = TestSession.server.requests.size
        activity.agreeOffline()
        assertFalse(TestSession.server.requests.drop(requests).any { it.startsWith("POST /api/privacy/accept") })

        activity.findViewById<View>(R.id.retryButton).performClick()
        activity.idleUntilAt(R.id.loginFragment)
        // The browser's part: the sign-in page answers with the redirect that the app's client takes.
        val webView = activity.findViewById<WebView>(R.id.webView)
        // Redirects are not followed, so the page's Location header can be handed to the app's
        // client by hand; true means the client took it.
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page.getHeaderField("Location")))
        activity.idleUntilAt(R.id.privacyFragment)

        // The second offline Agree ends on the no-network screen again, and Back from there closes
        // the activity instead of returning to sign-in.
        activity.agreeOffline()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
