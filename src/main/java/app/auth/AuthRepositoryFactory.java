/*
 * Koin factory for the token repository. It is called with the resolving Scope as receiver and
 * builds a TokenRepository from the Android context and that scope's AnalyticsTracker, ignoring
 * the parameters argument.
 */
package app.auth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import login.TokenRepository;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import analytics.AnalyticsTracker;

public final class AuthRepositoryFactory extends Lambda implements Function2 {
    public static final AuthRepositoryFactory INSTANCE = new AuthRepositoryFactory();

    public AuthRepositoryFactory() {
        // Arity 2 matches Function2's receiver-plus-parameters call.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        return new TokenRepository(ModuleExtKt.androidContext(scope),
                (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null)
        );
    }
}
