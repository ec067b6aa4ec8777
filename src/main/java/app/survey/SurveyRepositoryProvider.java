/*
 * Koin single definition that wraps the SurveyService single in one SurveyRepository shared by
 * both view models.
 */
package app.survey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class SurveyRepositoryProvider extends Lambda implements Function2 {
    public static final SurveyRepositoryProvider INSTANCE = new SurveyRepositoryProvider();

    public SurveyRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // This is a singleton that wraps the true SurveyService interface.
        Scope scope = (Scope)object;
        DefinitionParameters value = (DefinitionParameters)object2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(value, "it");
        // Unqualified lookup of the SurveyService produced by SurveyApiProvider.
        return new SurveyRepository((SurveyService)scope.get(Reflection.getOrCreateKotlinClass(SurveyService.class), null, null));
    }
}
