/*
 * Checks two PIN rules without any screen. The first is how PinEntryState's trailing bitmask
 * chooses, field by field, between a given value and a default or old value. The second is how
 * SessionPinRepository counts failed entries toward a lock.
 */
package org.lorberix.compass

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pin.entry.LockedStateReducer
import pin.entry.PinEntryState
import pin.entry.ResetStateReducer
import pin.entry.SessionPinRepository

/** The rules the PIN screens rest on: state copy masks and attempt counting. */
@RunWith(AppTestRunner::class)
class PinRulesTest {
    /**
     * Builds a state whose six dot drawables share one value, which keeps the expectations short.
     */
    private fun state(digit: Int, message: String, color: Int, pin: String, valid: Boolean, max: Boolean, fingerprint: Boolean) =
        PinEntryState(digit, digit, digit, digit, digit, digit, message, color, pin, valid, max, fingerprint)

    @Test
    fun aSetMaskBitKeepsTheOldOrDefaultValue() {
        val empty = R.drawable.pin_entry_empty
        // 4095 sets all twelve bits, so every argument is ignored and the defaults come out, even
        // where true, true, false was passed.
        assertEquals(state(empty, "", R.color.darkSlateBlue, "", false, false, true),
            PinEntryState(0, 0, 0, 0, 0, 0, null, 0, null, true, true, false, 4095))
        // message (64) and pin (256) clear: the given values are kept
        assertEquals(state(empty, "m", R.color.darkSlateBlue, "p", false, false, true),
            PinEntryState(0, 0, 0, 0, 0, 0, "m", 0, "p", false, false, false, 4095 - 64 - 256))

        val old = state(1, "old", 2, "123456", false, false, true)
        // the error mask 3840 takes the dots, message and colour and keeps the rest
        assertEquals(state(9, "err", 7, "123456", false, false, true),
            PinEntryState.copy(old, 9, 9, 9, 9, 9, 9, "err", 7, null, true, true, false, 3840))
        // Each reducer sets a single flag on the old state and leaves the other fields unchanged.
        assertEquals(state(1, "old", 2, "123456", true, false, true), LockedStateReducer.INSTANCE.invoke(old))
        assertEquals(state(1, "old", 2, "123456", false, true, true), ResetStateReducer.INSTANCE.invoke(old))
    }

    @Test
    fun wrongEntriesCountUpToTheLockAndASuccessClearsThem() {
        val pins = SessionPinRepository(RuntimeEnvironment.getApplication())
        // Before any PIN is stored, even the empty string is rejected.
        assertFalse(pins.isPinValid(""))
        pins.verifyPin("123456")
        assertTrue(pins.isPinValid("123456"))
        assertFalse(pins.isPinValid("123457"))
        // Three failures stay below the lock and the fourth sets both isLocked and isTimedOut. The
        // count is read back as a string.
        repeat(3) { pins.recordFailure() }
        assertEquals("3", pins.attemptCount)
        assertFalse(pins.isLocked || pins.isTimedOut)
        pins.recordFailure()
        assertTrue(pins.isLocked && pins.isTimedOut)
        pins.onPinSuccess()
        assertEquals("0", pins.attemptCount)
        assertFalse(pins.isLocked)
    }
}
