/*
 * Fills a Koin module with the privacy bindings: a Single definition that builds PrivacyRepository
 * through PrivacyRepositoryFactory, and a Factory definition that builds PrivacyViewModel through
 * PrivacyViewModelFactory. The view model factory resolves the repository from the same container,
 * so both definitions must be loaded before a view model can be created.
 */
package app.privacy;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

import org.koin.core.module.Module;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.survey.SurveyService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PrivacyModuleDefinition extends Lambda implements Function1 {
    public static final PrivacyModuleDefinition instance = new PrivacyModuleDefinition();

    public PrivacyModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Kind single = Kind.Single;
        PrivacyRepositoryFactory privacyRepositoryFactory = PrivacyRepositoryFactory.instance;
        BeanDefinition repositoryDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PrivacyRepository.class));
        repositoryDefinition.setDefinition(privacyRepositoryFactory);
        // Single kind makes Koin build the repository once and hand the same instance to every
        // view model.
        repositoryDefinition.setKind(single);
        module.declareDefinition(repositoryDefinition, new Options(false, false));
        PrivacyViewModelFactory privacyViewModelFactory = PrivacyViewModelFactory.instance;
        Kind factory = Kind.Factory;
        BeanDefinition viewModelDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PrivacyViewModel.class));
        viewModelDefinition.setDefinition(privacyViewModelFactory);
        viewModelDefinition.setKind(factory);
        module.declareDefinition(viewModelDefinition, new Options(false, false));
        // Marks the Factory definition as a view model so Koin's Android view model lookup finds
        // it, while Factory kind still yields a new instance per request.
        ModuleExtKt.setIsViewModel(viewModelDefinition);
        return Unit.INSTANCE;
    }
}
