/*
 * Gates actions on network connectivity, checked with the context of the host's coordinator view.
 * When connected, showWithFallback runs onNetwork; when offline, it runs an optional fallback
 * followed by a no-network message. navigateIfNetworkAvailable instead navigates to a no-network
 * graph when offline. The $default variant resolves its mask and then calls the host's own
 * showWithFallback.
 */
package app.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.Navigation;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import network.Connectivity;

import org.lorberix.compass.R;


    public final class SnackbarHostHelper {
        /**
         * onNetwork must be non-null. onNoNetwork may be null, in which case only the message is
         * shown when offline.
         */
        public static void showWithFallback(SnackbarHost snackbarHost, Function0<Unit> onNoNetwork, Function0<Unit> onNetwork) {
            Intrinsics.checkNotNullParameter(onNetwork, "onNetwork");
            Context context = snackbarHost.getCoordinator().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "coordinator.context");
            if (Connectivity.isConnected(context)) {
                onNetwork.invoke();
                return;
            }
            if (onNoNetwork != null) {
                onNoNetwork.invoke();
            }
            snackbarHost.showMessage(R.string.no_network_connection_error_message);
        }

        /**
         * Bit 1 of the mask selects the default (null) for onNoNetwork; the marker is ignored.
         */
        public static void showWithFallback$default(SnackbarHost snackbarHost, Function0 onNoNetwork, Function0 onNetwork, int mask, Object marker) {
            snackbarHost.showWithFallback((mask & 1) != 0 ? null : onNoNetwork, onNetwork);
        }

        public static void navigateIfNetworkAvailable(SnackbarHost snackbarHost, Function0 onNetwork) {
            Intrinsics.checkNotNullParameter(onNetwork, "onNetwork");
            Context context = snackbarHost.getCoordinator().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "coordinator.context");
            if (Connectivity.isConnected(context)) {
                onNetwork.invoke();
            } else {
                // Navigates with no arguments or options; findNavController throws
                // IllegalStateException when the coordinator has no NavController.
                Navigation.findNavController(snackbarHost.getCoordinator()).navigate(R.id.no_network_graph, null, null);
            }
        }
    }



