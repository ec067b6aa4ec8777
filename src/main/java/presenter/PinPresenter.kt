package presenter

/**
 * Implemented by the host activity of the PIN creation screens.
 */
interface PinPresenter {
    /**
     * PIN setup is finished; success tells whether a PIN was stored.
     */
    fun complete(success: Boolean)

    /**
     * The user confirmed leaving PIN creation.
     */
    fun chickenTestConfirmed()
}
