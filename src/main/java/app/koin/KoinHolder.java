package app.koin;

import di.Container;

public final class KoinHolder {
    public static Container application;

    /**
     * Throws IllegalStateException until application holds a non-null container.
     */
    public static final Container getApplication() {
        Container container = application;
        if (container != null) {
            return container;
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
