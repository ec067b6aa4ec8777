/*
 * Koin single definition that produces the SurveyService implementation from the Retrofit instance
 * registered under the "survey" qualifier.
 */
package app.survey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;


public final class SurveyApiProvider extends Lambda implements Function2 {
    public static final SurveyApiProvider INSTANCE = new SurveyApiProvider();

    public SurveyApiProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // This allows us to get the SurveyService interface
        Scope scope = (Scope)object;
        DefinitionParameters parameters = (DefinitionParameters)object2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Intrinsics.checkParameterIsNotNull("survey", "name");
        // Must match the qualifier of the Retrofit definition in SurveyModuleDefinition, or the
        // lookup below finds no Retrofit.
        StringQualifier qualifier = new StringQualifier("survey");
        // Retrofit creates a proxy whose calls go through the base URL, OkHttpClient and Moshi
        // converter set up in ApiClientProvider.
        return ((Retrofit)scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(SurveyService.class);
    }
}
