/*
 * Koin definition lambda that builds a PrivacyRepository from the container's SurveyService.
 */
package app.privacy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.survey.SurveyService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single factory for PrivacyRepository. It resolves SurveyService with no qualifier, matching the
 * unqualified definition in app.survey.SurveyModuleDefinition.
 */
public final class PrivacyRepositoryFactory extends Lambda implements Function2 {
    public static final PrivacyRepositoryFactory instance = new PrivacyRepositoryFactory();

    public PrivacyRepositoryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object single, Object argsHolder) {
        Scope scope = (Scope) single;
        DefinitionParameters it = (DefinitionParameters) argsHolder;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves by type with no qualifier and no parameters. If no SurveyService definition is
        // loaded, Koin throws here and the repository is never built. Because
        // PrivacyModuleDefinition marks this Single, it runs once per container.
        return new PrivacyRepository((SurveyService) scope.get(Reflection.getOrCreateKotlinClass(SurveyService.class), null, null));
    }
}
