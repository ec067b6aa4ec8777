/*
 * Forwards OkHttp's HTTP log lines to Timber at debug priority, so they appear only where a Timber
 * tree is planted.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Routes each message through Timber tagged "OkHttp".
        Timber.tag("OkHttp").d(message);
    }
}
