package callbacks

/**
 * Implemented by the host activity of the PIN entry screen.
 */
interface PinCallbacks {
    /**
     * Fired when the entry screen reports its attempt limit reached (PinEntryViewModel.maxAttemptsReached).
     */
    fun onMaxAttemptsReached()

    /**
     * The PIN or biometric was accepted and the app goes on, carrying the notification payload the
     * entry screen was opened with (null when none).
     */
    fun navigateNext(payload: String?)

    /**
     * The PIN or biometric was accepted and the app returns to the screen that asked for it.
     */
    fun navigateBack()
}
