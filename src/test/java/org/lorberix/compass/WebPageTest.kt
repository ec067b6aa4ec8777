/*
 * Robolectric tests of the in-app web page screen. After a signed-in launch, the test navigates
 * straight to webviewFragment with a title, URL, title colour, printing flag and external URL
 * list. One test feeds link URLs to the page's WebViewClient and checks the intents it starts, the
 * http-to-https retry and the error dialog. The other test recreates the view and checks that the
 * finished page sets the title and the print menu. It also checks that printing logs an analytics
 * event before reaching the print manager.
 */
package org.lorberix.compass

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import java.time.Duration
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.idle
import org.lorberix.compass.TestSession.idleUntilAt
import org.lorberix.compass.TestSession.koin
import org.lorberix.compass.TestSession.navController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The in-app web page, opened by navigating the app's NavController (no screen of the app links to it). */
@RunWith(AppTestRunner::class)
class WebPageTest {
    private val page = "https://127.0.0.1:8765/pages/help.html"
    /**
     * Listed in externalUrls, so the client hands it to a browser instead of loading it in the
     * page.
     */
    private val external = "https://portal.example/privacy"

    /**
     * Returns the activity and the page's WebView after checking that the given URL was the last
     * one loaded.
     */
    private fun open(): Pair<MainActivity, WebView> {
        TestSession.signIn(user = "web-user")
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.privacyFragment)
        activity.navController.navigate(R.id.webviewFragment, bundleOf(
            "title" to "Help", "url" to page, "titleColorId" to R.color.white,
            "allowPrinting" to true, "externalUrls" to arrayOf(external)))
        idle()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        return activity to webView
    }

    @Test
    fun linksLeaveForMailDialerAndBrowserAndHttpIsTriedOnceOverHttps() {
        val (activity, webView) = open()
        val client = shadowOf(webView).webViewClient
        val app = shadowOf(activity)

        // Each handled link returns true and starts one activity, read back in order with
        // nextStartedActivity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.org?subject=Hi"))
        val mail = app.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("help@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15550100"))
        assertEquals(Intent.ACTION_DIAL, app.nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(webView, external))
        val browser = app.nextStartedActivity
        assertEquals(external, browser.dataString)
        // The browser intent carries a selector with the browser category, so the link goes to a
        // browser app.
        assertTrue(browser.selector!!.hasCategory(Intent.CATEGORY_APP_BROWSER))

        val http = "http://127.0.0.1:8765/pages/help.html?from=http"
        // The first http load is rewritten to https and loaded; the same http URL a second time is
        // no longer overridden.
        assertTrue(client.shouldOverrideUrlLoading(webView, http))
        assertEquals("https://127.0.0.1:8765/pages/help.html?from=http", shadowOf(webView).lastLoadedUrl)
        assertFalse(client.shouldOverrideUrlLoading(webView, http))
        // An error reported for the https address shows a dialog.
        client.onReceivedError(webView, -6, "refused", "https://127.0.0.1:8765/pages/help.html?from=http")
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun printLogsTheEventWithTheAddressAndHandsThePageToThePrintManager() {
        val (activity, _) = open()
        // Another screen and back: the page gets a new view.
        activity.navController.navigate(R.id.helpFragment)
        idle()
        activity.navController.popBackStack()
        idle()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The finished page is what sets the title and shows the print item, which are checked
        // after a short run of the main looper.
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("Help", activity.title)
        assertTrue(activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.print).isVisible)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.print))
        idle()
        // The event must be logged exactly once, with the page's address as webContentUri.
        val event = koin<FirebaseAnalytics>().events.single { it.name == "print_web_content" }
        assertEquals(page, event.params!!.getString("webContentUri"))
        // Robolectric's PrintManager has no print service: reaching it leaves this warning.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").any { it.msg.contains("print not available") })
    }
}
