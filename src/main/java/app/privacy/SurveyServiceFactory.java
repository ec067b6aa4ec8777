/*
 * Koin definition lambda that turns a qualified Retrofit instance into a SurveyService
 * implementation.
 */
package app.privacy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

import app.survey.SurveyService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single factory for SurveyService that builds it through the Retrofit instance registered under
 * the "survey" qualifier.
 */
public final class SurveyServiceFactory extends Lambda implements Function2 {
    public static final SurveyServiceFactory instance = new SurveyServiceFactory();

    public SurveyServiceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object single, Object argsHolder) {
        Scope scope = (Scope) single;
        DefinitionParameters it = (DefinitionParameters) argsHolder;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Intrinsics.checkParameterIsNotNull("survey", "name");
        // The qualifier text must match the name the Retrofit definition was declared with. An
        // unmatched name makes Koin throw, because unqualified Retrofit definitions are not
        // considered.
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("survey"), null);
        // Retrofit creates a runtime proxy for the SurveyService interface, and its requests use
        // this Retrofit instance's base URL and converters.
        return (SurveyService) retrofit.create(SurveyService.class);
    }
}
