package app.privacy;

import h6.Function2;

import i6.Lambda;
import i6.Reflection;

import ha.Scope;

import app.survey.SurveyService;

import t3.Intrinsics;

/**
 * Single factory for PrivacyRepository. It resolves SurveyService with no qualifier, matching the
 * unqualified definition in PrivacyModuleDefinition.
 */
public final class PrivacyRepositoryFactory extends Lambda implements Function2 {
    public static final PrivacyRepositoryFactory instance = new PrivacyRepositoryFactory();

    public PrivacyRepositoryFactory() {
        super(2);
    }

    @Override // h6.Function2
    public final Object invoke(Object single, Object argsHolder) {
        Scope scope = (Scope) single;
        fa.a_2 it = (fa.a_2) argsHolder;
        Intrinsics.l(scope, "$this$single");
        Intrinsics.l(it, "it");
        return new PrivacyRepository((SurveyService) scope.b(Reflection.a(SurveyService.class), null, null));
    }
}
