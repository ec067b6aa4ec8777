/*
 * Builds a Retrofit instance for the Koin container. The base URL comes from the
 * LoginComponentConfiguration binding, the HTTP client comes from the OkHttpClient bound under the
 * "base_ok_http" qualifier, and JSON goes through a Moshi converter. Both lookups run on the Scope
 * that the container passes as receiver, so both bindings must exist. Each call builds a new
 * Retrofit.
 */
package app.auth;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import org.lorberix.mobility.login.LoginComponentConfiguration;

public final class ApiClientFactory extends Lambda implements Function2 {

    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public ApiClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverArg, Object parametersArg) {
        Scope receiver = (Scope) receiverArg;
        DefinitionParameters parameters = (DefinitionParameters) parametersArg;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        LoginComponentConfiguration configuration = (LoginComponentConfiguration) receiver.get(Reflection.getOrCreateKotlinClass(LoginComponentConfiguration.class),
                null, null);
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit's baseUrl throws IllegalArgumentException for a string that is not a valid HTTP
        // or HTTPS URL.
        builder.baseUrl(configuration.getBaseUrl());
        Intrinsics.checkParameterIsNotNull("base_ok_http", "name");
        StringQualifier qualifier = new StringQualifier("base_ok_http");
        OkHttpClient okHttpClient = (OkHttpClient) receiver.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);
        // A null client stops the build here with a NullPointerException carrying "client ==
        // null".
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);

        // The converter gets a new default Moshi built here, not the instance the container holds.
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        Moshi moshi = moshiBuilder.build();

        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);

        builder.addConverterFactory(converterFactory);

        // Every service created from this Retrofit sends its calls through the client and
        // converter set above.
        return builder.build();
    }
}
