package app.privacy;

import di.core.Module;

public final class PrivacyModule {
    public static final Module privacyModule;

    static {
        // Built once when the class loads, from the definitions in PrivacyModuleDefinition.
        privacyModule = u9.a_2.m(false, false, PrivacyModuleDefinition.instance, 3);
    }
}
