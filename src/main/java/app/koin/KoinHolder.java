package app.koin;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class KoinHolder {

    /**
     * Returns the KoinApplication that startKoin put in GlobalContext; throws IllegalStateException before that.
     */
    public static final KoinApplication getApplication() {
        KoinApplication container = GlobalContext.getOrNull();
        if (container != null) {
            return container;
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }
}
