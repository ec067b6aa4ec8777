package presenter

/**
 * Implemented by the host activity of the PIN reset screens.
 */
interface ResetPinPresenter {
    /**
     * The new PIN of a reset was confirmed and accepted by the user.
     */
    fun onResetConfirmed()
}
