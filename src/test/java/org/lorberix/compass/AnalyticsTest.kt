/*
 * Plants a Timber tree that keeps only messages tagged "Analytics", signs a user in and launches
 * the app until the privacy screen shows. It then checks the screens and user id in both the log
 * and the FirebaseAnalytics object taken from Koin. Finally it sends one custom event straight
 * through AnalyticsTracker.
 */
package org.lorberix.compass

import analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.idleUntilAt
import org.lorberix.compass.TestSession.koin
import timber.log.Timber

/** Screens and events reach the event logger (which writes to Timber) and the Firebase stand-in. */
@RunWith(AppTestRunner::class)
class AnalyticsTest {
    private val logged = mutableListOf<String>()

    /**
     * Timber's planted trees are global, so the test's tree is removed after each test.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun screensEventsAndTheUserIdReachTheEventLoggerAndFirebase() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "Analytics") logged += message
            }
        })
        val firebase = koin<FirebaseAnalytics>()
        // Counting first lets the check below search only the events added by this launch.
        val before = firebase.events.size
        TestSession.signIn(user = "analytics-user")
        TestSession.launch().get().idleUntilAt(R.id.privacyFragment)
        assertTrue(logged.containsAll(listOf("screen navigationFragment", "user analytics-user", "screen privacyFragment")))
        assertTrue(firebase.events.drop(before).any { it.name == "privacyFragment" && it.params == null })
        assertEquals("analytics-user", firebase.userIds.last())

        // The hyphen in the name reaches Firebase as an underscore, and the Int parameter reads
        // back as the string "3".
        koin<AnalyticsTracker>().trackEvent("answer-count") { it["count"] = 3 }
        assertEquals("event answer-count {count=3}", logged.last())
        val event = firebase.events.last()
        assertEquals("answer_count", event.name)
        assertEquals("3", event.params!!.getString("count"))
    }
}
