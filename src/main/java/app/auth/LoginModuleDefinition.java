package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import login.TokenRepository;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.DefinitionBindingKt;

import retrofit2.Retrofit;

import org.lorberix.mobility.login.LoginComponentConfiguration;

/**
 * Declares the login component's definitions, all registered as singles.
 */
public final class LoginModuleDefinition extends Lambda implements Function1 {
    public static final LoginModuleDefinition INSTANCE = new LoginModuleDefinition();

    public LoginModuleDefinition() {
        super(1);
    }

    /**
     * Two definitions share the OkHttpClient type and are told apart only by the "base_ok_http" and
     * "authenticated_ok_http" qualifiers. Dropping or duplicating a qualifier makes them collide.
     * AuthenticatedHttpClientFactory looks up the base client by its qualifier string, so renaming
     * that qualifier breaks the lookup.
     */
    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        LoginConfigFactory configFactory = LoginConfigFactory.INSTANCE;
        Kind single = Kind.Single;
        BeanDefinition configDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(LoginComponentConfiguration.class));
        configDefinition.setDefinition(configFactory);
        configDefinition.setKind(single);
        module.declareDefinition(configDefinition, new Options(false, false));
        // Qualified as "refresh" so this Retrofit stays separate from any other Retrofit in the
        // scope.
        StringQualifier refreshQualifier = new StringQualifier("refresh");
        ApiClientFactory refreshClientFactory = ApiClientFactory.INSTANCE;
        BeanDefinition refreshDefinition = new BeanDefinition<>(refreshQualifier, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
        refreshDefinition.setDefinition(refreshClientFactory);
        refreshDefinition.setKind(single);
        module.declareDefinition(refreshDefinition, new Options(false, false));
        RefreshServiceFactory serviceFactory = RefreshServiceFactory.INSTANCE;
        BeanDefinition serviceDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(TokenService.class));
        serviceDefinition.setDefinition(serviceFactory);
        serviceDefinition.setKind(single);
        module.declareDefinition(serviceDefinition, new Options(false, false));
        StringQualifier baseQualifier = new StringQualifier("base_ok_http");
        LoggingClientFactory baseClientFactory = LoggingClientFactory.INSTANCE;
        BeanDefinition baseClientDefinition = new BeanDefinition<>(baseQualifier, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
        baseClientDefinition.setDefinition(baseClientFactory);
        baseClientDefinition.setKind(single);
        module.declareDefinition(baseClientDefinition, new Options(false, false));
        StringQualifier authenticatedQualifier = new StringQualifier("authenticated_ok_http");
        AuthenticatedHttpClientFactory authenticatedClientFactory = AuthenticatedHttpClientFactory.INSTANCE;
        BeanDefinition authenticatedClientDefinition = new BeanDefinition<>(authenticatedQualifier, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
        authenticatedClientDefinition.setDefinition(authenticatedClientFactory);
        authenticatedClientDefinition.setKind(single);
        module.declareDefinition(authenticatedClientDefinition, new Options(false, false));
        // Every definition here is a single, so each lookup returns the same instance for the life
        // of the scope.
        AuthRepositoryFactory repositoryFactory = AuthRepositoryFactory.INSTANCE;
        BeanDefinition repositoryDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(TokenRepository.class));
        repositoryDefinition.setDefinition(repositoryFactory);
        repositoryDefinition.setKind(single);
        // The one token store is also resolved as the TokenStore that the interceptor, the authenticator and the login page use.
        DefinitionBindingKt.bind(repositoryDefinition, Reflection.getOrCreateKotlinClass(TokenStore.class));
        module.declareDefinition(repositoryDefinition, new Options(false, false));
        return Unit.INSTANCE;
    }
}
