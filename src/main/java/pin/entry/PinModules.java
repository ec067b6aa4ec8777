/*
 * Holds the PIN Koin module, built once at class initialization from PinModuleInitializer.
 */
package pin.entry;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class PinModules {
    public static final Module module;

    static {
        module = ModuleKt.module(false, false, PinModuleInitializer.INSTANCE);
    }
}
