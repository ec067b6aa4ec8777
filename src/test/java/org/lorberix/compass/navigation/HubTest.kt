/*
 * Launches MainActivity through TestSession and checks where the hub screen leads from the results
 * it polls. The tests share TestSession.server: its failingRequests count makes the next requests
 * fail, and its request log is read only from an index saved at the start, so earlier tests'
 * requests are skipped. One test checks that retrying after a failed poll reaches the privacy
 * screen. Another sets each status by hand and checks its destination, and a third shows that a
 * refused session keeps the hub on its error.
 */
package org.lorberix.compass.navigation

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import app.survey.SurveyRepository
import app.survey.SurveyStateViewModel
import app.survey.ui.SurveyViewModel
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.MainActivity
import org.lorberix.compass.R
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.navController
import java.util.UUID

@RunWith(AppTestRunner::class)
class HubTest {
    /**
     * True only when the retry button exists and is shown; a missing view counts as no error.
     */
    private fun MainActivity.errorShown() = findViewById<View>(R.id.tryAgainButton)?.isShown == true
    /**
     * The result polls recorded after index from, in the order they were sent.
     */
    private fun polls(from: Int) = TestSession.server.requests.drop(from).filter { it.startsWith("GET /api/result") }

    @Test
    fun pollGoesToPrivacyAndRetryAfterServerErrorPollsAgain() {
        val from = TestSession.server.requests.size
        // The one failing request is the poll retried after the code exchange, which answers 500,
        // so the hub shows its error.
        TestSession.server.failingRequests = 1
        TestSession.signIn(user = UUID.randomUUID().toString())
        val activity = TestSession.launch().get()
        TestSession.idleUntil { activity.errorShown() }
        // An error keeps the app on the hub instead of leading on.
        assertEquals(R.id.navigationFragment, activity.navController.currentDestination?.id)

        activity.findViewById<View>(R.id.tryAgainButton).performClick()
        TestSession.idleUntil { activity.navController.currentDestination?.id == R.id.privacyFragment }
        // the first poll had no token: 401, code exchange, the same poll (500) and the retry with the Bearer token
        val requests = TestSession.server.requests.drop(from).filter { "/api/result" in it || "grant_type" in it }
        assertTrue(requests.toString(), requests[0].startsWith("GET /api/result Authorization=Bearer x-functions-key"))
        assertTrue(requests.toString(), requests[1].contains("grant_type=authorization_code"))
        assertTrue(requests.drop(2).all { it.startsWith("GET /api/result Authorization=Bearer ey") })
        // The three polls are the tokenless one, the one that failed and the one the retry button
        // sent.
        assertEquals(3, polls(from).size)
    }

    @Test
    fun statusLeadsToPrivacySurveyOrResultAndBlankStays() {
        TestSession.server.failingRequests = 1000 // the hub's own polls fail: only the results given here lead on
        try {
            TestSession.signIn(user = UUID.randomUUID().toString())
            val activity = TestSession.launch().get()
            val nav = activity.navController
            // A blank status keeps the hub, while privacy, unknown and cleared each lead to their
            // own screen.
            for ((status, destination) in listOf(" " to R.id.navigationFragment, "privacy" to R.id.privacyFragment,
                    "unknown" to R.id.surveyFragment, "cleared" to R.id.surveyResultFragment)) {
                // Opens a fresh hub each round; popping up to and including the old hub entry
                // leaves only one hub on the back stack.
                nav.navigate(R.id.navigationFragment, null, NavOptions.Builder().setPopUpTo(R.id.navigationFragment, true).build())
                // Waiting for the error means the hub's own poll has failed, so only the result
                // set below can move it on.
                TestSession.idleUntil { activity.errorShown() }
                val hub = activity.supportFragmentManager.findFragmentById(R.id.navigationHost)!!
                    .childFragmentManager.primaryNavigationFragment!!
                // The repository and the hub's view model get the same result, which differs from
                // the empty one only in status.
                val result = SurveyStateViewModel.emptyResult.copy(status = status)
                TestSession.koin<SurveyRepository>().results.value = result
                ViewModelProvider(hub)[SurveyViewModel::class.java].updateState { SurveyViewModel.State(false, result, 0, false) }
                TestSession.idle()
                // The status serves as the assertion message, so a failure names its round.
                assertEquals(status, destination, nav.currentDestination?.id)
            }
        } finally {
            // Reset in finally, so a failed assertion does not leave the server refusing the
            // requests of later tests.
            TestSession.server.failingRequests = 0
        }
    }

    @Test
    fun serverRefusingTheSessionLeavesTheHubOnError() {
        TestSession.signIn(user = UUID.randomUUID().toString())
        // The server never issued this code, so the exchange after the first 401 is refused.
        TestSession.koin<TokenRepository>().storeAuthCode("never-issued")
        val from = TestSession.server.requests.size
        val activity = TestSession.launch().get()
        TestSession.idleUntil { activity.errorShown() }
        assertEquals(R.id.navigationFragment, activity.navController.currentDestination?.id)
        // Exactly one poll, still without a token: the refused exchange is not followed by a
        // retried poll.
        assertTrue(polls(from).single().contains("Authorization=Bearer x-functions-key"))
    }
}
