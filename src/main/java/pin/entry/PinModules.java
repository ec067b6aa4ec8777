package pin.entry;

import binding.TintBindingAdapters;
import di.core.DefinitionModule;

/**
 * Holds the dependency definitions for the PIN entry feature.
 */
public final class PinModules {
    public static final DefinitionModule module;

    static {
        // Built once, during class initialization. Both module flags are false, so each
        // definition's own Options decide override and eagerness.
        module = TintBindingAdapters.module(false, false, PinModuleInitializer.INSTANCE, 3);
    }
}
