package app.flow;

import core.SystemPropertyReader;

public final class FlowConfig {
    public static final int defaultConcurrency;

    static {
        defaultConcurrency = 0;
        // Property read with fallback 16 and range 1 to Integer.MAX_VALUE.
        SystemPropertyReader.readInt("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
