/*
 * Drives the survey screens through MainActivity, each test with its own user name, using helpers
 * in the companion object. openSurvey signs in and launches once to get a token. It accepts
 * privacy straight through SurveyService, then relaunches so the hub's poll leads to the survey
 * list. openResult builds on it by answering, submitting and waiting for the result screen. rows
 * and answers read the questions from the RecyclerView and each row's RadioGroup.
 */
package org.lorberix.compass.survey

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.survey.SurveyRepository
import app.survey.SurveyService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.MainActivity
import org.lorberix.compass.R
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.navController
import org.lorberix.compass.TestSession.server
import retrofit2.HttpException
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen tall enough that the list lays out every question. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp")
class SurveyTest {

    @Test
    fun questionsListedAndSubmitEnabledOnceEachIsAnswered() {
        val activity = openSurvey("survey-list")
        // Each row's question text paired with its radio buttons' texts, in list order.
        assertEquals(
            listOf(
                "Do you have a fever?" to listOf("Yes", "No"),
                "Do you have a new cough?" to listOf("Yes", "No"),
                "Have you been in close contact with someone who is ill?" to listOf("Yes", "No")
            ),
            activity.rows().map { row ->
                row.findViewById<TextView>(R.id.text).text.toString() to row.answers().map { it.text.toString() }
            }
        )
        // A finger's tap (down, a small move, up) on an answer's text clicks it once.
        var clicks = 0
        // Replacing the first answer's click listener counts its clicks; checking still comes from
        // the radio button's own click handling.
        val yes = activity.rows().first().answers().first().apply { setOnClickListener { clicks++ } }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            // All three events share down time 0 and the point x 1, half the button's height, so
            // the move does not leave the press and the up performs one click.
            yes.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, 1f, yes.height / 2f, 0))
        }
        // Runs the looper so a click posted by the touch handling is delivered before counting.
        TestSession.idle()
        assertEquals(1, clicks)
        assertTrue(yes.isChecked)
        // Each question is answered twice (Yes, then No): a changed answer still counts once.
        val submit = activity.findViewById<TextView>(R.id.submit)
        // Checked before each row is answered, so submit turns on only after the third row.
        activity.rows().forEach { row ->
            assertFalse(submit.isEnabled)
            row.answers().forEach { it.performClick() }
            TestSession.idle()
        }
        assertTrue(submit.isEnabled)
    }

    @Test
    fun submittedAnswersReachServerAndTheirResultFollows() {
        val activity = openResult("survey-submit", "Yes", "No", "No")
        // The whole log is searched, so any POST to /api/survey this run counts.
        assertTrue(server.requests.any { it.startsWith("POST /api/survey") })
        assertEquals("Stay home today", activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("not_cleared", TestSession.koin<SurveyRepository>().results.value.status)
    }

    @Test
    fun failedSubmitShowsSnackbarAndRecordsException() {
        val activity = openSurvey("survey-submit-error")
        activity.answer("No", "No", "No")
        // Set after answering, so the failure falls on the submit request.
        server.failingRequests = 1
        activity.findViewById<View>(R.id.submit).performClick()
        TestSession.idleUntil { activity.snackbarText() != null }
        assertEquals(activity.getString(R.string.api_error_message), activity.snackbarText())
        assertEquals(R.id.surveyFragment, activity.navController.currentDestination?.id)
        // A failed submit keeps the survey screen and records the HttpException as the newest
        // Crashlytics exception.
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.last() is HttpException)
    }

    @Test
    fun resultShowsItsColoursAndOfflineRefreshShowsOfflineMessage() {
        val activity = openResult("survey-result", "No", "No", "No")
        val title = activity.findViewById<TextView>(R.id.title)
        assertEquals("You are cleared", title.text.toString())
        assertEquals("survey-result", activity.findViewById<TextView>(R.id.qrName).text.toString())
        // For the all-No result, the title is white and the status bar green.
        assertEquals(Color.parseColor("#FFFFFF"), title.currentTextColor)
        assertEquals(Color.parseColor("#2E7D32"), activity.window.statusBarColor)
        // Coil replaces the placeholder (a shape) with the picture the server serves for this result.
        TestSession.idleUntil { activity.findViewById<ImageView>(R.id.userImage).drawable is BitmapDrawable }
        // The image request carries that same colour, URL-encoded with %23 for the hash sign.
        assertTrue(server.requests.any { it.startsWith("GET /images/result.png?color=%232E7D32") })

        // Removing the active network makes the app see no connection when it refreshes.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)
        // mListener is the private field holding the app's refresh listener; calling it directly
        // stands in for a pull gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestSession.idle()
        assertEquals(activity.getString(R.string.no_network_connection_error_message), activity.snackbarText())
        // The offline refresh only shows the snackbar and stays on the result screen.
        assertEquals(R.id.surveyResultFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun retakeWhoseFetchFailsShowsFullPageErrorAndRetryListsQuestions() {
        val activity = openResult("survey-retake", "No", "No", "No")
        // Fails the survey fetch that the retake causes, so the survey screen opens on its
        // full-page error.
        server.failingRequests = 1
        activity.findViewById<View>(R.id.retakeSurvey).performClick()
        TestSession.idleUntil { activity.navController.currentDestination?.id == R.id.surveyFragment }
        val retry = activity.findViewById<TextView>(R.id.tryAgainButton)
        TestSession.idleUntil { retry.isShown }
        retry.performClick()
        // Three rows mean the retried fetch listed the questions and the error is gone.
        TestSession.idleUntil { activity.rows().size == 3 }
        assertFalse(retry.isShown)
    }

    companion object {
        /**
         * Signs [user] in, has the server's privacy accepted for them through the app's SurveyService once the
         * app holds a token, and opens the app again: the hub's poll answers "unknown" and the survey follows.
         */
        fun openSurvey(user: String): MainActivity {
            TestSession.signIn(user = user)
            val first = TestSession.launch()
            // Waits until the first launch holds an access token, so acceptPrivacy is sent with
            // it.
            TestSession.idleUntil { TestSession.koin<TokenRepository>().hasAccessToken() }
            runBlocking { TestSession.koin<SurveyService>().acceptPrivacy() }
            // Ends the first launch, so the new one polls again and finds privacy accepted.
            first.pause().stop().destroy()
            val activity = TestSession.launch().get()
            // Both are needed: the survey screen can be current while its list is still empty.
            TestSession.idleUntil { activity.navController.currentDestination?.id == R.id.surveyFragment && activity.rows().size == 3 }
            return activity
        }

        /** Opens the survey for [user], answers each question with the given choice, submits and waits for the result. */
        fun openResult(user: String, vararg choices: String): MainActivity {
            val activity = openSurvey(user)
            activity.answer(*choices)
            activity.findViewById<View>(R.id.submit).performClick()
            // The title is looked for only while the current screen is the result fragment; any
            // other screen gives null and the wait goes on.
            TestSession.idleUntil {
                (activity.screen as? SurveyResultFragment)?.view?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true
            }
            return activity
        }

        fun MainActivity.answer(vararg choices: String) {
            // zip stops at the shorter list, so extra choices are ignored. first throws
            // NoSuchElementException if a row has no answer with that text.
            rows().zip(choices).forEach { (row, choice) -> row.answers().first { it.text == choice }.performClick() }
            TestSession.idle()
        }

        /**
         * Null while no snackbar is shown.
         */
        fun MainActivity.snackbarText() =
            findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

        /**
         * The nav host's primary navigation fragment; the !! throws if the host or fragment is
         * missing.
         */
        val MainActivity.screen: Fragment
            get() = supportFragmentManager.findFragmentById(R.id.navigationHost)!!.childFragmentManager.primaryNavigationFragment!!

        /**
         * The list's current children, one per laid-out row.
         */
        fun MainActivity.rows() = findViewById<RecyclerView>(R.id.questions).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

        /**
         * Every child of the answers group is cast to RadioButton; any other child type throws
         * ClassCastException.
         */
        fun android.view.View.answers() = findViewById<RadioGroup>(R.id.answers).let { group ->
            (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        }
    }
}
