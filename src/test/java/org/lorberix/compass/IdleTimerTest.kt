/*
 * Signs a user in, reaches the privacy screen, then writes an hour-old LAST_USER_INTERACTION_TIME
 * into the session preferences. A touch dispatched to the activity must bring that time back
 * within the interval, so that back through the hub returns to privacy with no PIN entry. Writing
 * the hour-old time again makes the next pass through the hub stop at PIN entry.
 */
package org.lorberix.compass

import android.os.SystemClock
import android.view.MotionEvent
import login.TokenRepository
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.idleUntilAt
import org.lorberix.compass.TestSession.koin
import org.lorberix.compass.TestSession.recordDestinations
import java.util.concurrent.TimeUnit

/** The hub skips PIN entry while the last interaction is within the poll interval (30 minutes). */
@RunWith(AppTestRunner::class)
class IdleTimerTest {
    @Test
    fun aTouchWithinTheIntervalSkipsPinEntryAndAnOlderInteractionAsksForThePin() {
        TestSession.signIn(user = "idle-user")
        val activity = TestSession.launch().get()
        activity.idleUntilAt(R.id.privacyFragment)
        val session = koin<TokenRepository>().preferences.sharedPreferences
        val hourAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        // commit() finishes the write before the touch and the back press that depend on it.
        session.edit().putLong("LAST_USER_INTERACTION_TIME", hourAgo).commit()

        val now = SystemClock.uptimeMillis()
        // The touch goes through dispatchTouchEvent as a device delivers it; the assertion below
        // shows it counts as interaction.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val shown = activity.recordDestinations()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.idleUntilAt(R.id.privacyFragment)
        assertFalse(R.id.pinEntryFragment in shown)

        // Rewriting the old time undoes the touch's effect, so the next hub visit must ask for the
        // PIN.
        session.edit().putLong("LAST_USER_INTERACTION_TIME", hourAgo).commit()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.idleUntilAt(R.id.pinEntryFragment)
    }
}
