/*
 * Robolectric tests of the sign-in page's WebViewClient, driven by passing URLs to
 * shouldOverrideUrlLoading as the WebView would. The first test fetches the page's address from
 * the local server without following redirects. It hands the returned Location to the client,
 * which stores the code and flow and leads on to PIN creation. The second test covers mail and
 * phone links, the forgot-password and cancel paths, and a redirect carrying an error. It also
 * covers a host-lookup failure that passes through the no-network screen back to sign-in with a
 * new WebView.
 */
package org.lorberix.compass.login

import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import app.auth.LoginWebViewClient
import app.auth.LoginWebViewClient.WebResourceRequestImpl
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.MainActivity
import org.lorberix.compass.R
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.navController
import org.lorberix.mobility.login.LoginComponentConfiguration
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The sign-in page hands its redirect to the app, which stores the code and goes on. */
@RunWith(AppTestRunner::class)
class SignInTest {
    /**
     * Looks the WebView up in the nav host's current fragment on every call, so a page recreated
     * by a reload or navigation is found instead of an old one.
     */
    private fun page(activity: MainActivity): Pair<WebView, LoginWebViewClient> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigationHost)!!
        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.webView)
        return webView to shadowOf(webView).webViewClient as LoginWebViewClient
    }

    private fun open(activity: MainActivity, url: String): Boolean {
        val (webView, client) = page(activity)
        // Idles after the call, so the navigation or load it starts has happened before the caller
        // checks.
        return client.shouldOverrideUrlLoading(webView, WebResourceRequestImpl(url)).also { TestSession.idle() }
    }

    @Test
    fun redirectFromTheSignInPageStoresTheCodeAndGoesToTheHub() {
        val activity = TestSession.launch().get()
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
        val url = page(activity).first.url!!
        assertTrue(url.startsWith(TestSession.server.url()))
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        // The server answers the sign-in page with a redirect; its Location is what a browser
        // would load next.
        assertEquals(302, connection.responseCode)
        val location = connection.getHeaderField("Location")

        assertTrue(open(activity, location))
        val tokens = TestSession.koin<TokenRepository>()
        // The stored code and flow must match the redirect's trailing code and p parameters.
        assertTrue(location.endsWith("code=${tokens.getAuthCode()}&p=${tokens.getFlow()}"))
        TestSession.idleUntil { activity.navController.currentDestination?.id == R.id.createPinFragment }
    }

    @Test
    fun linksCancelAndARedirectWithoutCodeStayOnTheLoginFlow() {
        val activity = TestSession.launch().get()
        val config = TestSession.koin<LoginComponentConfiguration>()
        val shadow = shadowOf(activity)

        open(activity, "mailto:help@example.com?subject=Sign%20in")
        val mail = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        open(activity, "tel:5550100")
        assertEquals(Intent.ACTION_DIAL to "tel:5550100", shadow.nextStartedActivity.let { it.action to it.dataString })

        // Forgot-password and cancelled addresses under the base URL load the configured reset and
        // login pages.
        open(activity, config.baseUrl + "/compass.onmicrosoft.com/forgotPassword")
        assertEquals(config.resetUrl, page(activity).first.url)
        open(activity, config.baseUrl + "/compass.onmicrosoft.com/cancelled")
        assertEquals(config.loginUrl, page(activity).first.url)

        val before = page(activity).first
        open(activity, config.redirectUri + "?error=access_denied")
        // A redirect with an error but no code recreates the page on the login URL and stores no
        // code.
        assertNotEquals(before, page(activity).first)
        assertEquals(config.loginUrl, page(activity).first.url)
        assertTrue(TestSession.koin<TokenRepository>().getAuthCode().isEmpty())

        val visited = mutableListOf<Int>()
        // Adding the listener reports the current destination at once, so visited[0] is the login
        // screen and visited[1] is the first move after the error.
        activity.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        val (webView, client) = page(activity)
        client.onReceivedError(webView, WebResourceRequestImpl(config.loginUrl), object : WebResourceError() {
            override fun getErrorCode() = ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        TestSession.idle()
        assertEquals(R.id.noNetworkFragment to R.id.loginFragment, visited[1] to visited.last())
        // Coming back from the no-network screen builds a new WebView.
        assertNotEquals(webView, page(activity).first)
    }
}
