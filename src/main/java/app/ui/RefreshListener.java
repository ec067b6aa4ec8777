package app.ui;

import androidx.navigation.NavController;
import androidx.navigation.s_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import analytics.AnalyticsTracker;
import analytics.ScreenNameSetter;

import functions.Function0;

import kotlin.Unit;

import lambdas.Lambda;

/**
 * Swipe-to-refresh handler: logs the gesture, then refreshes only when online; offline it stops
 * the spinner and shows the no-network message.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AnalyticsTracker analytics;
    public final Function0<Unit> onRefresh;
    public final SnackbarHost snackbarHost;
    public final SwipeRefreshLayout swipeLayout;

    public final class StopRefreshing extends Lambda implements Function0<Unit> {
        StopRefreshing() {
            super(0);
        }

        @Override
        public Unit invoke() {
            RefreshListener.this.swipeLayout.setRefreshing(false);
            return Unit.INSTANCE;
        }
    }

    public final class InvokeOnRefresh extends Lambda implements Function0<Unit> {
        InvokeOnRefresh() {
            super(0);
        }

        @Override
        public Unit invoke() {
            RefreshListener.this.onRefresh.invoke();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onRefresh() {
        AnalyticsTracker analyticsTracker = this.analytics;
        NavController controller = s_2.b(this.snackbarHost.getCoordinator());
        // analytics must be non-null even when no event ends up logged, or NullPointerException is
        // thrown.
        Objects.requireNonNull(analyticsTracker);
        t3.e_2.l(controller, "navController");
        androidx.navigation.l_2 destination = controller.c();
        // Nothing is logged when controller.c() or its k field is null; the refresh still
        // proceeds.
        if (destination != null) {
            CharSequence label = destination.k;
            if (label != null) {
                analyticsTracker.logEvent("pulled-to-refresh", new ScreenNameSetter(label));
            }
        }
        // Offline, StopRefreshing clears the spinner so it does not keep spinning; online,
        // onRefresh runs and the spinner is left as is.
        this.snackbarHost.showWithFallback(new StopRefreshing(), new InvokeOnRefresh());
    }

    public RefreshListener(SwipeRefreshLayout swipeRefreshLayout, SnackbarHost snackbarHost, AnalyticsTracker analyticsTracker, Function0<Unit> onRefresh) {
        this.swipeLayout = swipeRefreshLayout;
        this.snackbarHost = snackbarHost;
        this.analytics = analyticsTracker;
        this.onRefresh = onRefresh;
    }
}
