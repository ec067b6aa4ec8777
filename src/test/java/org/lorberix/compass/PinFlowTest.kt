/*
 * Robolectric tests that drive the PIN screens by tapping keypad buttons and then waiting for a
 * navigation destination or for server calls. Each test stores a session through
 * TestSession.signIn, choosing whether a PIN exists and whether the last interaction is recent,
 * then launches MainActivity. Results are checked in the "session" SharedPreferences that the app
 * writes. pollsAfter treats the hub's authorised result request as the sign that a flow succeeded.
 * settle runs after every test, so late server calls do not spill into the next test.
 */
package org.lorberix.compass

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.survey.SurveyService
import kotlinx.coroutines.runBlocking
import login.TokenRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.idleUntilAt
import org.lorberix.compass.TestSession.navController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** PIN screens (create and confirm, unlock, reset), driven through the keypad. */
@RunWith(AppTestRunner::class)
class PinFlowTest {
    /**
     * Opens the same preferences file the app writes, so the assertions see the stored PIN, the
     * biometrics flag and the attempt count.
     */
    private val session = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
    /**
     * Indexed by digit value: keys[3] is the button for '3'.
     */
    private val keys = listOf(R.id.keypad_0, R.id.keypad_1, R.id.keypad_2, R.id.keypad_3, R.id.keypad_4,
        R.id.keypad_5, R.id.keypad_6, R.id.keypad_7, R.id.keypad_8, R.id.keypad_9)

    /** Lets the app's calls to the server end: a late one would reach the next test's session. */
    @After
    fun settle() {
        // Starting at -1 makes the first check always see a change and start the quiet timer. The
        // wait ends once the count has not moved for more than 500 ms. For example, requests at 0
        // ms and 300 ms end it a little after 800 ms.
        var calls = -1
        var since = 0L
        TestSession.idleUntil {
            if (TestSession.server.requests.size != calls) calls = TestSession.server.requests.size.also { since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 500
        }
    }

    /** Taps the digits as a finger does (the activity sees the interaction), then lets the entry's delay pass. */
    private fun MainActivity.type(pin: String) {
        // it - '0' turns the character into its index, so only the characters 0 to 9 are valid.
        // Idling after each tap lets the screen handle the digits one at a time.
        pin.forEach { onUserInteraction(); findViewById<View>(keys[it - '0']).performClick(); TestSession.idle() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun MainActivity.message() = findViewById<TextView>(R.id.message).text.toString()

    /** The step leads on to the hub, which polls the result (with the token it has fetched by then). */
    private fun pollsAfter(step: () -> Unit) {
        // Only requests made after this count are searched, so a result call from before the step
        // cannot satisfy the wait.
        val before = TestSession.server.requests.size
        step()
        TestSession.idleUntil { TestSession.server.requests.drop(before).any { it.startsWith("GET /api/result Authorization=Bearer") } }
    }

    @Test
    fun createConfirmAndChooseBiometricsStoresThePinAndGoesToTheHub() {
        TestSession.signIn(pin = null)
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.createPinFragment)
        activity.type("123456")
        activity.idleUntilAt(R.id.confirmPinFragment)
        // A different second entry sends the flow back to creation with the mismatch message and
        // stores nothing.
        activity.type("654321")
        activity.idleUntilAt(R.id.createPinFragment)
        assertEquals(activity.getString(R.string.passcodes_dont_match), activity.message())

        activity.type("123456")
        activity.idleUntilAt(R.id.confirmPinFragment)
        activity.type("123456")
        // Here the flow completes only after the biometric prompt succeeds; the PIN and the flag
        // are checked once the hub has polled.
        pollsAfter { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        assertEquals("123456", session.getString("PIN", null))
        assertEquals(true, session.getBoolean("BIOMETRICS_ENABLED", false))
    }

    @Test
    fun withoutBiometricsSetupSkipsThePrompt() {
        TestSession.signIn(pin = null)
        // With no usable biometrics no prompt appears, so the confirming entry itself is the step
        // that leads to polling.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.createPinFragment)
        activity.type("246810")
        activity.idleUntilAt(R.id.confirmPinFragment)
        pollsAfter { activity.type("246810") }
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        assertEquals("246810", session.getString("PIN", null))
        // The default of true means this passes only if false was actually written.
        assertEquals(false, session.getBoolean("BIOMETRICS_ENABLED", true))
    }

    @Test
    fun storedPinUnlocksAfterAWrongOne() {
        // Without a recent interaction, the launch asks for the stored PIN (123456 from signIn)
        // instead of going straight on.
        TestSession.signIn(recentInteraction = false)
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.pinEntryFragment)
        activity.type("111111")
        assertEquals(activity.getString(R.string.passcodes_dont_match), activity.message())
        assertEquals(1, session.getInt("PIN_ATTEMPTS", 0))
        pollsAfter { activity.type("123456") }
        // The default of -1 means this passes only if 0 was actually written.
        assertEquals(0, session.getInt("PIN_ATTEMPTS", -1))
    }

    @Test
    fun fingerprintUnlocks() {
        TestSession.signIn(recentInteraction = false)
        // Written before launch, so the PIN entry opens the biometric prompt, which the test then
        // accepts.
        session.edit().putBoolean("BIOMETRICS_ENABLED", true).commit()
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.pinEntryFragment)
        pollsAfter { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
    }

    @Test
    fun tooManyWrongPinsLeadToResetAndTheNewPinIsConfirmed() {
        TestSession.signIn(recentInteraction = false)
        // The app, started again, holds a token from an earlier session, so coming back keeps the PIN entry.
        runBlocking { TestSession.koin<SurveyService>().getResult() }
        TestSession.koin<TokenRepository>().isAuthenticated = false
        val controller = TestSession.launch()
        val activity = controller.get()
        activity.idleUntilAt(R.id.pinEntryFragment)
        // The app goes to the background and comes back to the same PIN entry.
        controller.pause().stop().restart().resume()
        // Four wrong PINs are counted but keep the entry screen; the fifth moves on to reset.
        repeat(4) { activity.type("111111") }
        assertEquals(R.id.pinEntryFragment, activity.navController.currentDestination?.id)
        assertEquals(4, session.getInt("PIN_ATTEMPTS", 0))
        activity.type("111111")
        activity.idleUntilAt(R.id.resetPinFragment)
        // The reset screen sits above the PIN entry in the back stack instead of replacing it.
        assertEquals(R.id.pinEntryFragment, activity.navController.previousBackStackEntry?.destination?.id)

        activity.type("222222")
        activity.idleUntilAt(R.id.confirmResetPinFragment)
        activity.type("333333")
        activity.idleUntilAt(R.id.resetPinFragment)
        assertEquals(activity.getString(R.string.passcodes_dont_match), activity.message())
        activity.type("222222")
        activity.idleUntilAt(R.id.confirmResetPinFragment)
        // Matching entries raise a dialog; its positive button returns to the PIN entry with the
        // new PIN stored.
        activity.type("222222")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.idleUntilAt(R.id.pinEntryFragment)
        assertEquals("222222", session.getString("PIN", null))
    }
}
