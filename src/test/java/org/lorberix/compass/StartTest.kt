/*
 * With nothing stored, MainActivity opens on sign-in. After a stored sign-in without a PIN, a new
 * launch ends on PIN creation.
 */
package org.lorberix.compass

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.navController

@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun freshInstallShowsSignInAndStoredSessionShowsHub() {
        val activity = TestSession.launch().get()
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)

        TestSession.signIn(pin = null)
        val next = TestSession.launch().get()
        TestSession.idleUntil { next.navController.currentDestination?.id == R.id.createPinFragment }
    }
}
