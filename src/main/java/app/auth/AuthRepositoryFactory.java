package app.auth;

import db.AuthRepository;

import analytics.AnalyticsTracker;

/**
 * Builds the unqualified AuthRepository single, using the AnalyticsTracker from the scope.
 */
public final class AuthRepositoryFactory extends i6.h_2 implements h6.p_2 {
    public static final AuthRepositoryFactory INSTANCE = new AuthRepositoryFactory();

    public AuthRepositoryFactory() {
        super(2);
    }

    @Override
    public Object v(Object receiver, Object params) {
        ha.a_2 scope = (ha.a_2) receiver;
        return new AuthRepository(
                (AnalyticsTracker) scope.b(i6.r_2.a(AnalyticsTracker.class), null, null)
        );
    }
}
