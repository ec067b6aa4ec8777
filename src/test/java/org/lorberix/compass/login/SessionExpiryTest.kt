/*
 * Robolectric test of the session-expiry path. Once a launch has exchanged the stored sign-in code
 * for an access token, a local AUTH_FAILURE broadcast raises a dialog. Its OK button returns the
 * app to sign-in and empties the access token, the auth code and the refresh token.
 */
package org.lorberix.compass.login

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import login.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.R
import org.lorberix.compass.TestSession
import org.lorberix.compass.TestSession.navController
import org.robolectric.shadows.ShadowDialog

/** An expired session shows the dialog; OK signs out and shows sign-in. */
@RunWith(AppTestRunner::class)
class SessionExpiryTest {
    @Test
    fun authFailureShowsTheDialogAndOkSignsOut() {
        TestSession.signIn()
        val activity = TestSession.launch().get()
        val tokens = TestSession.koin<TokenRepository>()
        // Waiting for the token means the expiry is tested on a session that really holds tokens
        // to clear.
        TestSession.idleUntil { tokens.hasAccessToken() }

        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("AUTH_FAILURE"))
        // The broadcast is delivered through the main looper, so the dialog exists only after
        // idling.
        TestSession.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSession.idle()

        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
        assertTrue(tokens.getAccessToken().isEmpty() && tokens.getAuthCode().isEmpty() && tokens.getRefreshToken().isEmpty())
    }
}
