/*
 * Koin viewModel definition that builds a new SurveyStateViewModel from the SurveyRepository
 * single; SurveyModuleDefinition registers it as a factory, so each request gets its own instance.
 */
package app.survey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SecondaryViewModelProvider extends Lambda implements Function2 {
    public static final SecondaryViewModelProvider INSTANCE = new SecondaryViewModelProvider();

    public SecondaryViewModelProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Creates a new SurveyStateViewModel backed by the survey repository.
        Scope scope = (Scope)object;
        DefinitionParameters value = (DefinitionParameters)object2;
        // The checked names are Kotlin receiver and parameter labels; a null throws before the
        // repository is looked up.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(value, "it");
        // Unqualified lookup, so it returns the SurveyRepository declared without a qualifier.
        return new SurveyStateViewModel((SurveyRepository)scope.get(Reflection.getOrCreateKotlinClass(SurveyRepository.class), null, null));
    }
}
