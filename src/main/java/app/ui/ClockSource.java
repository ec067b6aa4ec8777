package app.ui;

import reactive.Stream;

import streams.DefaultStream;

public interface ClockSource {
    Stream<Object> getClock();

    /**
     * Shared instance; getClock always returns the same DefaultStream.INSTANCE.
     */
    public static final class DefaultClockSource implements ClockSource {
        public static final DefaultClockSource INSTANCE = new DefaultClockSource();

        @Override
        public Stream<Object> getClock() {
            return DefaultStream.INSTANCE;
        }
    }
}
