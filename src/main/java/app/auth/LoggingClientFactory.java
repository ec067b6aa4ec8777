package app.auth;

import g9.b0_2;

public final class LoggingClientFactory extends i6.h_2 implements h6.p_2 {

    public static final LoggingClientFactory INSTANCE = new LoggingClientFactory();

    public LoggingClientFactory() {
        super(2);
    }

    @Override
    public Object v(Object receiverArg, Object parametersArg) {
        ha.a_2 receiver = (ha.a_2) receiverArg;
        fa.a_2 parameters = (fa.a_2) parametersArg;
        t3.e_2.l(receiver, "$receiver");
        t3.e_2.l(parameters, "it");
        // Plain client whose only added interceptor logs through OkHttpLogger at BASIC level.
        b0_2.a_2 builder = new b0_2.a_2();
        t9.a_2 loggingInterceptor = new t9.a_2(new OkHttpLogger());
        t9.a_2.a_3 level = t9.a_2.a_3.BASIC;
        t3.e_2.m(level, "<set-?>");
        // The level is set before the interceptor is added, so the first call already uses it.
        loggingInterceptor.b = level;
        builder.a(loggingInterceptor);
        return new b0_2(builder);
    }
}
