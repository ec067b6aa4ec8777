/*
 * Supplies an Observable used as a clock; the nested default is a shared singleton whose
 * Observable emits no items and completes at once.
 */
package app.ui;

import io.reactivex.rxjava3.core.Observable;


public interface ClockSource {
    Observable<Object> getClock();

    /**
     * Shared instance; getClock always returns the same empty Observable.
     */
    public static final class DefaultClockSource implements ClockSource {
        public static final DefaultClockSource INSTANCE = new DefaultClockSource();

        @Override
        public Observable<Object> getClock() {
            return Observable.empty();
        }
    }
}
