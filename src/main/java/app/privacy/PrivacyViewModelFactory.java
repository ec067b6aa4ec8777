/*
 * Koin definition lambda for PrivacyViewModel, registered as a Factory view model by
 * PrivacyModuleDefinition.
 */
package app.privacy;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model factory that pulls the repository and the FirebaseCrashlytics instance from the scope and returns
 * a new PrivacyViewModel on each call.
 */
public final class PrivacyViewModelFactory extends Lambda implements Function2 {
    public static final PrivacyViewModelFactory instance = new PrivacyViewModelFactory();

    public PrivacyViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object viewModel, Object argsHolder) {
        Scope scope = (Scope) viewModel;
        DefinitionParameters it = (DefinitionParameters) argsHolder;
        // These parameter names only label the exception text if Koin passes null.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies are resolved by type with no qualifier. The repository comes from its
        // Single definition, so every view model shares it. FirebaseCrashlytics must be defined in
        // some loaded module, or Koin throws before any view model is built.
        PrivacyRepository privacyRepository = (PrivacyRepository) scope.get(Reflection.getOrCreateKotlinClass(PrivacyRepository.class), null, null);
        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) scope.get(Reflection.getOrCreateKotlinClass(FirebaseCrashlytics.class), null, null);
        return new PrivacyViewModel(privacyRepository, crashlytics);
    }
}
