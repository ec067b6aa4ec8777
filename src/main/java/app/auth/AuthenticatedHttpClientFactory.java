package app.auth;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import org.lorberix.mobility.login.LoginComponentConfiguration;

import analytics.EventLogger;

import org.koin.android.ext.koin.ModuleExtKt;

/**
 * Creates the authenticated okhttp client by copying the base client and adding
 * the login interceptors and the authenticator.
 * @see LoggingClientFactory
 */
public final class AuthenticatedHttpClientFactory extends Lambda implements Function2 {
    /**
     * Shared instance; LoginModuleDefinition registers this object as the factory for the
     * "authenticated_ok_http" client.
     */
    public static final AuthenticatedHttpClientFactory INSTANCE = new AuthenticatedHttpClientFactory();

    public AuthenticatedHttpClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        // This string must match the qualifier used when LoginModuleDefinition registers the base
        // client, or the lookup below finds no definition.
        StringQualifier baseQualifier = new StringQualifier("base_ok_http");
        OkHttpClient okHttpClient = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), baseQualifier, null);
        /* copied the base client's private builder fields one by one; replaced by the public baseClient.newBuilder() below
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
         */
        OkHttpClient.Builder okhttpBuilder = okHttpClient.newBuilder();
        // AuthorizationInterceptor is passed in before AccessTokenInterceptor. Both are handed to
        // the builder after all fields have been copied from the base client.
        okhttpBuilder.addInterceptor(new AuthorizationInterceptor(
                (TokenStore) scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null),
                (LoginComponentConfiguration) scope.get(Reflection.getOrCreateKotlinClass(LoginComponentConfiguration.class), null, null)));
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(ModuleExtKt.androidContext(scope));
        okhttpBuilder.addInterceptor(new AccessTokenInterceptor(broadcastManager));
        TokenStore tokenStore = (TokenStore) scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null);
        TokenService refreshService = (TokenService) scope.get(Reflection.getOrCreateKotlinClass(TokenService.class), null, null);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ModuleExtKt.androidContext(scope));
        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) scope.get(Reflection.getOrCreateKotlinClass(FirebaseCrashlytics.class), null, null);
        FirebaseAnalytics analytics = (FirebaseAnalytics) scope.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null);
        EventLogger logger = (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
        // The authenticator gets its own TokenStore and TokenService lookups, plus Crashlytics
        // and both analytics sinks.
        B2CAuthenticator authenticator =
            new B2CAuthenticator(tokenStore, refreshService, lbm, crashlytics, analytics, logger);
        // Set after newBuilder(), so it replaces any authenticator copied from the base client.
        okhttpBuilder.authenticator(authenticator);
        return okhttpBuilder.build();
    }
}
