/*
 * Builds a new OkHttpClient for the container on each call. Its only added interceptor logs
 * traffic through OkHttpLogger, so the lines end up in Timber. It is added with addInterceptor, so
 * it runs at the application level and sees each call once, not each redirect or retry.
 */
package app.auth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LoggingClientFactory extends Lambda implements Function2 {

    public static final LoggingClientFactory INSTANCE = new LoggingClientFactory();

    public LoggingClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverArg, Object parametersArg) {
        Scope receiver = (Scope) receiverArg;
        DefinitionParameters parameters = (DefinitionParameters) parametersArg;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new OkHttpLogger());
        // BASIC writes only the request and response lines and leaves headers and bodies out of
        // the log.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        Intrinsics.checkParameterIsNotNull(level, "<set-?>");
        loggingInterceptor.level(level);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }
}
