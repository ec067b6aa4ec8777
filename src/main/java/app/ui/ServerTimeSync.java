package app.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServerTimeSync {
    public ServerTimeSync(SharedPreferences preferences, long duration, Function0<Long> timeProvider, Handler handler, int defaultsMask) {
        // Bits 4 and 8 of the mask select the default provider and handler.
        Function0<Long> provider = (defaultsMask & 4) != 0 ? System::currentTimeMillis : timeProvider;
        // The default handler runs on the main thread's Looper.
        Handler resolvedHandler = (defaultsMask & 8) != 0 ? new Handler(Looper.getMainLooper()) : handler;
        Intrinsics.checkNotNullParameter(provider, "timeProvider");
        Intrinsics.checkNotNullParameter(resolvedHandler, "handler");
    }
}
