/*
 * On a first run (gotStarted false) with one failing request, the splash first shows its retry
 * button. After a retry it shows the server's title, body and Start button. Tapping Start causes a
 * new result poll and stores the GOT_STARTED flag in the token repository's shared preferences.
 */
package org.lorberix.compass.splash

import android.view.View
import android.widget.TextView
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.R
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.navController
import java.util.UUID

@RunWith(AppTestRunner::class)
class SplashTest {
    @Test
    fun firstRunShowsServerSplashAfterRetryAndStartStoresFlagAndPolls() {
        TestSession.signIn(gotStarted = false, user = UUID.randomUUID().toString())
        // Set after sign-in, so the one failure falls on the splash's first fetch, which shows the
        // retry button.
        TestSession.server.failingRequests = 1
        val activity = TestSession.launch().get()
        val retry = activity.findViewById<View>(R.id.tryAgainButton)
        TestSession.idleUntil { retry.isShown }
        retry.performClick()
        // A non-empty title marks that the retried fetch has delivered the splash content.
        TestSession.idleUntil { activity.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        assertEquals(R.id.splashFragment, activity.navController.currentDestination?.id)
        val title = activity.findViewById<TextView>(R.id.title)
        assertTrue(title.isShown)
        assertEquals("Welcome to Compass", title.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.body).text.startsWith("Answer a short daily check-in"))
        val start = activity.findViewById<TextView>(R.id.start)
        assertEquals("Start", start.text.toString())

        // Polls counted before the tap, so the wait below ends with the first poll the tap causes.
        val polls = TestSession.server.requests.count { it.startsWith("GET /api/result") }
        start.performClick()
        TestSession.idleUntil { TestSession.server.requests.count { it.startsWith("GET /api/result") } > polls }
        // Read with a default of false, so a flag that was never written fails the check.
        assertTrue(TestSession.koin<TokenRepository>().preferences.sharedPreferences.getBoolean("GOT_STARTED", false))
    }
}
