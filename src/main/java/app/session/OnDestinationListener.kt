package app.session

/**
 * Where the host goes on when a step of the session flow ends (MainActivity implements it).
 */
interface OnDestinationListener {
    /** A step that ought never to be reached. */
    fun onUnexpectedState()

    /** The user was verified: drop the verifying screen and go on to the hub. */
    fun onVerified(code: String)

    /** Go on to the hub once the host is started. */
    fun onSuccess()
}
