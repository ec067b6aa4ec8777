package app.privacy;

import h6.Function2;

import i6.Lambda;
import i6.Reflection;

import ha.Scope;

import t3.Intrinsics;

/**
 * View model factory that pulls the repository and the e4.d_2 instance from the scope and returns
 * a new PrivacyViewModel on each call.
 */
public final class PrivacyViewModelFactory extends Lambda implements Function2 {
    public static final PrivacyViewModelFactory instance = new PrivacyViewModelFactory();

    public PrivacyViewModelFactory() {
        super(2);
    }

    @Override // h6.Function2
    public final Object invoke(Object viewModel, Object argsHolder) {
        Scope scope = (Scope) viewModel;
        fa.a_2 it = (fa.a_2) argsHolder;
        Intrinsics.l(scope, "$this$viewModel");
        Intrinsics.l(it, "it");
        PrivacyRepository privacyRepository = (PrivacyRepository) scope.b(Reflection.a(PrivacyRepository.class), null, null);
        e4.d_2 crashlytics = (e4.d_2) scope.b(Reflection.a(e4.d_2.class), null, null);
        return new PrivacyViewModel(privacyRepository, crashlytics);
    }
}
