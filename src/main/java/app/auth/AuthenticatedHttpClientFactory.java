package app.auth;

import com.google.firebase.analytics.FirebaseAnalytics;

import g9.b0_2;

import org.lorberix.mobility.login.LoginComponentConfiguration;

import analytics.EventLogger;

import x8.x_2;

/**
 * Creates the authenticated okhttp client by copying the base client and adding
 * the login interceptors and the authenticator.
 * @see LoggingClientFactory
 */
public final class AuthenticatedHttpClientFactory extends i6.h_2 implements h6.p_2 {
    /**
     * Shared instance; LoginModuleDefinition registers this object as the factory for the
     * "authenticated_ok_http" client.
     */
    public static final AuthenticatedHttpClientFactory INSTANCE = new AuthenticatedHttpClientFactory();

    public AuthenticatedHttpClientFactory() {
        super(2);
    }

    @Override
    public Object v(Object receiver, Object params) {
        ha.a_2 scope = (ha.a_2) receiver;
        // This string must match the qualifier used when LoginModuleDefinition registers the base
        // client, or the lookup below finds no definition.
        ga.b_2 baseQualifier = new ga.b_2("base_ok_http");
        b0_2 okHttpClient = (b0_2) scope.b(i6.r_2.a(b0_2.class), baseQualifier, null);
        b0_2.a_2 okhttpBuilder = new b0_2.a_2();
        okhttpBuilder.a = okHttpClient.g;
        okhttpBuilder.b = okHttpClient.h;
        x5.k_2.M(okhttpBuilder.c, okHttpClient.i);
        x5.k_2.M(okhttpBuilder.d, okHttpClient.j);
        okhttpBuilder.e = okHttpClient.k;
        okhttpBuilder.f = okHttpClient.l;
        okhttpBuilder.g = okHttpClient.m;
        okhttpBuilder.h = okHttpClient.n;
        okhttpBuilder.i = okHttpClient.o;
        okhttpBuilder.j = okHttpClient.p;
        okhttpBuilder.k = okHttpClient.q;
        okhttpBuilder.l = okHttpClient.r;
        okhttpBuilder.m = okHttpClient.s;
        okhttpBuilder.n = okHttpClient.t;
        okhttpBuilder.o = okHttpClient.u;
        okhttpBuilder.p = okHttpClient.v;
        okhttpBuilder.q = okHttpClient.w;
        okhttpBuilder.r = okHttpClient.x;
        okhttpBuilder.s = okHttpClient.y;
        okhttpBuilder.t = okHttpClient.z;
        okhttpBuilder.u = okHttpClient.A;
        okhttpBuilder.v = okHttpClient.B;
        okhttpBuilder.w = okHttpClient.C;
        okhttpBuilder.x = okHttpClient.D;
        okhttpBuilder.y = okHttpClient.E;
        okhttpBuilder.z = okHttpClient.F;
        okhttpBuilder.A = okHttpClient.G;
        okhttpBuilder.B = okHttpClient.H;
        okhttpBuilder.C = okHttpClient.I;
        okhttpBuilder.D = okHttpClient.J;
        // AuthorizationInterceptor is passed in before AccessTokenInterceptor. Both are handed to
        // the builder after all fields have been copied from the base client.
        okhttpBuilder.a(new AuthorizationInterceptor(
                (TokenStore) scope.b(i6.r_2.a(TokenStore.class), null, null),
                (LoginComponentConfiguration) scope.b(i6.r_2.a(LoginComponentConfiguration.class), null, null)));
        v0.a_2 broadcastManager = v0.a_2.a(x_2.c(scope));
        okhttpBuilder.a(new AccessTokenInterceptor(broadcastManager));
        TokenStore tokenStore = (TokenStore) scope.b(i6.r_2.a(TokenStore.class), null, null);
        TokenService refreshService = (TokenService) scope.b(i6.r_2.a(TokenService.class), null, null);
        v0.a_2 lbm = v0.a_2.a(x_2.c(scope));
        e4.d_2 dispatcher = (e4.d_2) scope.b(i6.r_2.a(e4.d_2.class), null, null);
        FirebaseAnalytics analytics = (FirebaseAnalytics) scope.b(i6.r_2.a(FirebaseAnalytics.class), null, null);
        EventLogger logger = (EventLogger) scope.b(i6.r_2.a(EventLogger.class), null, null);
        // The authenticator gets its own TokenStore and TokenService lookups, plus the dispatcher
        // and both analytics sinks.
        B2CAuthenticator authenticator =
            new B2CAuthenticator(tokenStore, refreshService, lbm, dispatcher, analytics, logger);
        // Set after the copy, so it overwrites the value copied from the base client's m field
        // above.
        okhttpBuilder.g = authenticator;
        return new b0_2(okhttpBuilder);
    }
}
