package app.auth;

import db.AuthRepository;

import g9.b0_2;

import nb.a0_2;

import org.lorberix.mobility.login.LoginComponentConfiguration;

/**
 * Declares the login component's definitions, all registered as singles.
 */
public final class LoginModuleDefinition extends i6.h_2 implements h6.l_2 {
    public static final LoginModuleDefinition INSTANCE = new LoginModuleDefinition();

    public LoginModuleDefinition() {
        super(1);
    }

    /**
     * Two definitions share the b0_2 type and are told apart only by the "base_ok_http" and
     * "authenticated_ok_http" qualifiers. Dropping or duplicating a qualifier makes them collide.
     * AuthenticatedHttpClientFactory looks up the base client by its qualifier string, so renaming
     * that qualifier breaks the lookup.
     */
    @Override
    public Object A(Object receiver) {
        ea.a_2 module = (ea.a_2) receiver;
        LoginConfigFactory configFactory = LoginConfigFactory.INSTANCE;
        ba.b_2 single = ba.b_2.Single;
        ba.a_2 configDefinition = new ba.a_2<>(null, null, i6.r_2.a(LoginComponentConfiguration.class));
        configDefinition.b(configFactory);
        configDefinition.c(single);
        module.a(configDefinition, new ba.c_2(false, false));
        // Qualified as "refresh" so this a0_2 definition stays separate from any other a0_2 in the
        // scope.
        ga.b_2 refreshQualifier = new ga.b_2("refresh");
        AuthorizedClientFactory refreshClientFactory = AuthorizedClientFactory.INSTANCE;
        ba.a_2 refreshDefinition = new ba.a_2<>(refreshQualifier, null, i6.r_2.a(a0_2.class));
        refreshDefinition.b(refreshClientFactory);
        refreshDefinition.c(single);
        module.a(refreshDefinition, new ba.c_2(false, false));
        RefreshServiceFactory serviceFactory = RefreshServiceFactory.INSTANCE;
        ba.a_2 serviceDefinition = new ba.a_2<>(null, null, i6.r_2.a(TokenService.class));
        serviceDefinition.b(serviceFactory);
        serviceDefinition.c(single);
        module.a(serviceDefinition, new ba.c_2(false, false));
        ga.b_2 baseQualifier = new ga.b_2("base_ok_http");
        LoggingClientFactory baseClientFactory = LoggingClientFactory.INSTANCE;
        ba.a_2 baseClientDefinition = new ba.a_2<>(baseQualifier, null, i6.r_2.a(b0_2.class));
        baseClientDefinition.b(baseClientFactory);
        baseClientDefinition.c(single);
        module.a(baseClientDefinition, new ba.c_2(false, false));
        ga.b_2 authenticatedQualifier = new ga.b_2("authenticated_ok_http");
        AuthenticatedHttpClientFactory authenticatedClientFactory = AuthenticatedHttpClientFactory.INSTANCE;
        ba.a_2 authenticatedClientDefinition = new ba.a_2<>(authenticatedQualifier, null, i6.r_2.a(b0_2.class));
        authenticatedClientDefinition.b(authenticatedClientFactory);
        authenticatedClientDefinition.c(single);
        module.a(authenticatedClientDefinition, new ba.c_2(false, false));
        // Every definition here is a single, so each lookup returns the same instance for the life
        // of the scope.
        AuthRepositoryFactory repositoryFactory = AuthRepositoryFactory.INSTANCE;
        ba.a_2 repositoryDefinition = new ba.a_2<>(null, null, i6.r_2.a(AuthRepository.class));
        repositoryDefinition.b(repositoryFactory);
        repositoryDefinition.c(single);
        module.a(repositoryDefinition, new ba.c_2(false, false));
        return w5.p_2.a;
    }
}
