package app.auth;

import g9.b0_2;

import j5.z_2;

import java.util.Objects;

import nb.a0_2;

import org.lorberix.mobility.login.LoginComponentConfiguration;

public final class ApiClientFactory extends i6.h_2 implements h6.p_2 {

    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public ApiClientFactory() {
        super(2);
    }

    @Override
    public Object v(Object receiverArg, Object parametersArg) {
        ha.a_2 receiver = (ha.a_2) receiverArg;
        fa.a_2 parameters = (fa.a_2) parametersArg;
        t3.e_2.l(receiver, "$receiver");
        t3.e_2.l(parameters, "it");
        LoginComponentConfiguration configuration = (LoginComponentConfiguration) receiver.b(i6.r_2.a(LoginComponentConfiguration.class),
                null, null);
        a0_2.b_2 builder = new a0_2.b_2();
        builder.a(configuration.baseUrl);
        t3.e_2.m("base_ok_http", "name");
        ga.b_2 qualifier = new ga.b_2("base_ok_http");
        b0_2 okHttpClient = (b0_2) receiver.b(i6.r_2.a(b0_2.class), qualifier, null);
        // Fails fast with "client == null" if no client is returned for that qualifier.
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.b = okHttpClient;

        // The converter gets a new default z_2 built here, not the instance the container holds.
        z_2.a_2 moshiBuilder = new z_2.a_2();
        z_2 moshi = new z_2(moshiBuilder);

        ob.a_2 converterFactory = new ob.a_2(moshi, false, false, false);

        builder.d.add(converterFactory);

        return builder.b();
    }
}
