/*
 * Declares the survey feature's Koin definitions, forming a chain resolved on demand. A Retrofit
 * single under the "survey" qualifier feeds the SurveyService single, which feeds the
 * SurveyRepository single; SurveyViewModel and SurveyStateViewModel are factory view-model
 * definitions built on that repository. Each definition pairs a type and optional qualifier with
 * one of the provider lambdas and a kind.
 */
package app.survey;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import retrofit2.Retrofit;


public final class SurveyModuleDefinition extends Lambda implements Function1 {
    public static final SurveyModuleDefinition INSTANCE = new SurveyModuleDefinition();

    public SurveyModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        Module definitionModule = (Module)object;
        Intrinsics.checkNotNullParameter(definitionModule, "$this$module");
        Intrinsics.checkParameterIsNotNull("survey", "name");
        // SurveyApiProvider asks for Retrofit with this same name; the two strings have to stay
        // equal.
        StringQualifier qualifier = new StringQualifier("survey");
        ApiClientProvider apiClientProvider = ApiClientProvider.INSTANCE;
        // Single definitions are built once on first request and then reused.
        Kind single = Kind.Single;
        BeanDefinition retrofitDefinition = new BeanDefinition<>(qualifier, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
        retrofitDefinition.setDefinition(apiClientProvider);
        retrofitDefinition.setKind(single);
        // Eager creation and override are both off, so nothing is built at start-up.
        definitionModule.declareDefinition(retrofitDefinition, new Options(false, false));
        SurveyApiProvider surveyApiProvider = SurveyApiProvider.INSTANCE;
        // Declared without a qualifier, as SurveyRepositoryProvider looks it up.
        BeanDefinition serviceDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SurveyService.class));
        serviceDefinition.setDefinition(surveyApiProvider);
        serviceDefinition.setKind(single);
        definitionModule.declareDefinition(serviceDefinition, new Options(false, false));
        SurveyRepositoryProvider surveyRepositoryProvider = SurveyRepositoryProvider.INSTANCE;
        BeanDefinition repositoryDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SurveyRepository.class));
        repositoryDefinition.setDefinition(surveyRepositoryProvider);
        repositoryDefinition.setKind(single);
        definitionModule.declareDefinition(repositoryDefinition, new Options(false, false));
        SurveyViewModelProvider surveyViewModelProvider = SurveyViewModelProvider.INSTANCE;
        // Factory definitions build a new instance on every request.
        Kind factory = Kind.Factory;
        BeanDefinition surveyViewModelDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SurveyViewModel.class));
        surveyViewModelDefinition.setDefinition(surveyViewModelProvider);
        surveyViewModelDefinition.setKind(factory);
        definitionModule.declareDefinition(surveyViewModelDefinition, new Options(false, false));
        // Marks the definition so Koin's Android view-model lookups can resolve it.
        ModuleExtKt.setIsViewModel(surveyViewModelDefinition);
        SecondaryViewModelProvider secondaryViewModelProvider = SecondaryViewModelProvider.INSTANCE;
        BeanDefinition stateViewModelDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SurveyStateViewModel.class));
        stateViewModelDefinition.setDefinition(secondaryViewModelProvider);
        stateViewModelDefinition.setKind(factory);
        definitionModule.declareDefinition(stateViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(stateViewModelDefinition);
        return Unit.INSTANCE;
    }
}
