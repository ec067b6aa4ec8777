/*
 * Signs in a new user, waits for the WebView to load the server's privacy page and checks the
 * Agree button. The button stays disabled until the page is scrolled. A click then posts the
 * acceptance and leads to the survey, and the request log shows the acceptance comes before the
 * next result poll.
 */
package org.lorberix.compass.privacy

import android.webkit.WebView
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.R
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.navController
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(AppTestRunner::class)
class PrivacyTest {
    @Test
    fun pageShownAgreeEnabledAtEndAcceptancePostedThenSurvey() {
        TestSession.signIn(user = UUID.randomUUID().toString())
        val activity = TestSession.launch().get()
        val page = TestSession.server.url() + "pages/privacy.html"
        // Waits until the WebView exists and its last loaded URL is the server's privacy page.
        TestSession.idleUntil { activity.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } == page }
        val webView = activity.findViewById<WebView>(R.id.webView)
        val agree = activity.findViewById<Button>(R.id.agree)
        assertEquals("Agree", agree.text.toString())
        assertFalse(agree.isEnabled)

        // Scrolling 1000 pixels down counts as reaching the end, and after it the button is
        // enabled.
        webView.scrollTo(0, 1000)
        assertTrue(agree.isEnabled)
        val from = TestSession.server.requests.size
        agree.performClick()
        TestSession.idleUntil { activity.navController.currentDestination?.id == R.id.surveyFragment }
        // the acceptance is posted before the hub polls again
        val requests = TestSession.server.requests.drop(from)
        val accepted = requests.indexOfFirst { it.startsWith("POST /api/privacy/accept") }
        // indexOfFirst gives -1 when nothing matches. The accept must be found and come before the
        // first result poll; if no poll follows, the range 0 until -1 is empty and the check
        // fails.
        assertTrue(requests.toString(), accepted in 0 until requests.indexOfFirst { it.startsWith("GET /api/result") })
    }
}
