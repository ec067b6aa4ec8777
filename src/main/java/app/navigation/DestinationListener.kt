package app.navigation

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Reports every screen the app's navigation reaches to analytics, by the destination's label or,
 * without one, by its id's entry name ("privacyFragment", not "package:id/privacyFragment", which
 * is no valid analytics event name).
 */
class DestinationListener(private val analyticsTracker: AnalyticsTracker) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        analyticsTracker.trackScreen(destination.label?.toString() ?: destination.displayName.substringAfterLast('/'))
    }
}
