package app.session

/**
 * Session changes that decide which part of the navigation graph the host shows: the hub while
 * a session lasts, sign-in once it ends (MainActivity implements it).
 */
interface OnGraphInflaterListener {
    /** The session state changed: the hub takes over again. */
    fun onSessionChanged(loggedIn: Boolean)

    /** The session expired: it is cleared and sign-in is shown. */
    fun onSessionExpired()

    /** The user ended the session: it is cleared and sign-in is shown. */
    fun onSessionLogout()
}
