package app.privacy;

import ba.BeanDefinition;
import ba.Kind;
import ba.Options;

import di.core.Module;

import h6.Function1;

import i6.Lambda;
import i6.Reflection;

import app.survey.SurveyService;

import t3.Intrinsics;

import w5.Unit;

/**
 * Registers the privacy feature's definitions in the module it receives.
 */
public final class PrivacyModuleDefinition extends Lambda implements Function1 {
    public static final PrivacyModuleDefinition instance = new PrivacyModuleDefinition();

    public PrivacyModuleDefinition() {
        super(1);
    }

    @Override // h6.Function1
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.l(module, "$this$module");
        SurveyServiceFactory surveyServiceFactory = SurveyServiceFactory.instance;
        // SurveyService and the repository share the Single kind, so one instance of each is
        // reused across lookups.
        Kind single = Kind.Single;
        BeanDefinition surveyServiceDefinition = new BeanDefinition<>(null, null, Reflection.a(SurveyService.class));
        surveyServiceDefinition.b(surveyServiceFactory);
        surveyServiceDefinition.c(single);
        module.a(surveyServiceDefinition, new Options(false, false));
        PrivacyRepositoryFactory privacyRepositoryFactory = PrivacyRepositoryFactory.instance;
        BeanDefinition repositoryDefinition = new BeanDefinition<>(null, null, Reflection.a(PrivacyRepository.class));
        repositoryDefinition.b(privacyRepositoryFactory);
        repositoryDefinition.c(single);
        module.a(repositoryDefinition, new Options(false, false));
        PrivacyViewModelFactory privacyViewModelFactory = PrivacyViewModelFactory.instance;
        // The view model uses the Factory kind instead, so each request builds a fresh
        // PrivacyViewModel over the shared repository. Changing it to Single would make screens
        // share state.
        Kind factory = Kind.Factory;
        BeanDefinition viewModelDefinition = new BeanDefinition<>(null, null, Reflection.a(PrivacyViewModel.class));
        viewModelDefinition.b(privacyViewModelFactory);
        viewModelDefinition.c(factory);
        module.a(viewModelDefinition, new Options(false, false, 1));
        u9.a_2.v(viewModelDefinition);
        return Unit.INSTANCE;
    }
}
