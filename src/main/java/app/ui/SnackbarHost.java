package app.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.s_2;

import android.content.Context;

import functions.Function0;

import kotlin.Unit;

import network.Connectivity;

import org.lorberix.compass.R;

public interface SnackbarHost {

    public static final class SnackbarHostHelper {
        /**
         * Online, only onNetwork runs; offline, the optional onNoNetwork runs first, then the
         * no-network message is shown.
         */
        public static void showWithFallback(SnackbarHost snackbarHost, Function0<Unit> onNoNetwork, Function0<Unit> onNetwork) {
            t3.e_2.l(onNetwork, "onNetwork");
            Context context = snackbarHost.getCoordinator().getContext();
            t3.e_2.k(context, "coordinator.context");
            if (Connectivity.isConnected(context)) {
                onNetwork.invoke();
                return;
            }
            // onNoNetwork may be null; the message is shown either way.
            if (onNoNetwork != null) {
                onNoNetwork.invoke();
            }
            snackbarHost.showMessage(R.string.no_network_connection_error_message);
        }

        /**
         * The mask, marker and given onNoNetwork are ignored; null is always passed.
         */
        public static void showWithFallback$default(SnackbarHost snackbarHost, Function0 onNoNetwork, Function0 onNetwork, int mask, Object marker) {
            snackbarHost.showWithFallback(null, onNetwork);
        }

        /**
         * Unlike showWithFallback, the offline path shows no message and uses
         * R.id.no_network_graph instead.
         */
        public static void navigateIfNetworkAvailable(SnackbarHost snackbarHost, Function0 onNetwork) {
            t3.e_2.l(onNetwork, "onNetwork");
            Context context = snackbarHost.getCoordinator().getContext();
            t3.e_2.k(context, "coordinator.context");
            if (Connectivity.isConnected(context)) {
                onNetwork.invoke();
            } else {
                s_2.b(snackbarHost.getCoordinator()).e(R.id.no_network_graph, null, null);
            }
        }
    }

    CoordinatorLayout getCoordinator();

    void showMessage(int messageId);

    void showWithFallback(Function0<Unit> onNoNetwork, Function0<Unit> onNetwork);
}
