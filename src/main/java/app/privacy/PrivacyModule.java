/*
 * Builds the Koin module holding the privacy bindings once, when this class is first initialized.
 */
package app.privacy;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PrivacyModule {
    public static final Module privacyModule;

    static {
        privacyModule = ModuleKt.module(false, false, PrivacyModuleDefinition.instance);
    }
}
