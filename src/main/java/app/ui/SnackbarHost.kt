package app.ui

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A screen that shows messages in its coordinator and runs actions only when the device is
 * online. The default methods delegate to [SnackbarHostHelper].
 */
interface SnackbarHost {

    var coordinator: CoordinatorLayout

    fun showMessage(@StringRes messageId: Int)

    /**
     * Online, only onNetwork runs; offline, the optional onNoNetwork runs first, then the
     * no-network message is shown.
     */
    fun showWithFallback(onNoNetwork: (() -> Unit)? = null, onNetwork: () -> Unit) =
        SnackbarHostHelper.showWithFallback(this, onNoNetwork, onNetwork)

    /**
     * Online, onNetwork runs; offline, the no-network screen (R.id.no_network_graph) is shown.
     */
    fun navigateIfNetworkAvailable(onNetwork: () -> Unit) =
        SnackbarHostHelper.navigateIfNetworkAvailable(this, onNetwork)
}
