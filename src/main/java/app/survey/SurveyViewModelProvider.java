/*
 * Koin viewModel definition that builds a new SurveyViewModel from the shared SurveyRepository and
 * a FirebaseCrashlytics instance resolved in the same scope.
 */
package app.survey;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SurveyViewModelProvider extends Lambda implements Function2 {
    public static final SurveyViewModelProvider INSTANCE = new SurveyViewModelProvider();

    public SurveyViewModelProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // This is a factory method of sorts that returns an instance of the view model (not a singleton).
        Scope scope = (Scope)object;
        DefinitionParameters value = (DefinitionParameters)object2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(value, "it");
        // Both lookups are unqualified; SurveyModuleDefinition registers this provider as a
        // factory, so each request yields a new view model with the same repository single.
        return new SurveyViewModel((SurveyRepository)scope.get(Reflection.getOrCreateKotlinClass(SurveyRepository.class), null, null), (FirebaseCrashlytics)scope.get(Reflection.getOrCreateKotlinClass(FirebaseCrashlytics.class), null, null));
    }
}
