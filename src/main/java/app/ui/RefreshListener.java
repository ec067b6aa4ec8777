/*
 * Handles a pull-to-refresh gesture. It logs an analytics event tagged with the current navigation
 * destination's label. It then hands the snackbar host two callbacks: one that stops the swipe
 * spinner, and one that runs the supplied refresh action. The NavController is looked up from the
 * host's coordinator view on every refresh, so that view must sit inside a navigation host.
 */
package app.ui;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import analytics.AnalyticsTracker;
import analytics.ScreenNameSetter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AnalyticsTracker analytics;
    public final Function0<Unit> onRefresh;
    public final SnackbarHost snackbarHost;
    public final SwipeRefreshLayout swipeLayout;

    /**
     * Clears the spinner on the swipe layout given to the outer listener.
     */
    public final class StopRefreshing extends Lambda<Unit> implements Function0<Unit> {
        StopRefreshing() {
            super(0);
        }

        @Override
        public Unit invoke() {
            RefreshListener.this.swipeLayout.setRefreshing(false);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the outer listener's refresh action.
     */
    public final class InvokeOnRefresh extends Lambda<Unit> implements Function0<Unit> {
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
        // findNavController throws IllegalStateException when the view has no NavController,
        // before any event is logged.
        NavController controller = Navigation.findNavController(this.snackbarHost.getCoordinator());
        Objects.requireNonNull(analyticsTracker);
        Intrinsics.checkNotNullParameter(controller, "navController");
        NavDestination destination = controller.getCurrentDestination();
        // Nothing is logged when the current destination or its label is null; the refresh still
        // proceeds.
        if (destination != null) {
            CharSequence label = destination.getLabel();
            if (label != null) {
                analyticsTracker.trackEvent("pulled-to-refresh", new ScreenNameSetter(label));
            }
        }
        // Logging happens before this call, so the event is recorded whichever callback the host
        // ends up running.
        this.snackbarHost.showWithFallback(new StopRefreshing(), new InvokeOnRefresh());
    }

    public RefreshListener(SwipeRefreshLayout swipeRefreshLayout, SnackbarHost snackbarHost, AnalyticsTracker analyticsTracker, Function0<Unit> onRefresh) {
        this.swipeLayout = swipeRefreshLayout;
        this.snackbarHost = snackbarHost;
        this.analytics = analyticsTracker;
        this.onRefresh = onRefresh;
    }
}
