/*
 * Reads the default flow concurrency once at class load: 16 when the property is unset, limited to
 * 1 through Integer.MAX_VALUE.
 */
package app.flow;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class FlowConfig {
    public static final int defaultConcurrency;

    static {
        defaultConcurrency = SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
