package pin.entry

/**
 * Where an accepted PIN entry leads. PinEntryFragment records how it was opened; the entry goes
 * forward when it carries a notification payload or was opened from the hub (navigationFragment),
 * and back to the screen that asked for it otherwise.
 */
class PinNavigation {
    var notificationPayload: String? = null
    var openedFromHub: Boolean = false

    fun shouldNavigateNext(): Boolean = notificationPayload != null || openedFromHub
}
