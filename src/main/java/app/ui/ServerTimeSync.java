package app.ui;

import android.content.SharedPreferences;
import android.os.Handler;

public final class ServerTimeSync {
    public ServerTimeSync(SharedPreferences preferences, long duration, t3.e_2 timeProvider, Handler handler, int defaultsMask) {
        // Bits 4 and 8 of the mask select the default provider and handler.
        t3.e_2 provider = (defaultsMask & 4) != 0 ? new t3.e_2(12) : timeProvider;
        // new Handler() binds to the calling thread's Looper and throws if that thread has none.
        Handler resolvedHandler = (defaultsMask & 8) != 0 ? new Handler() : handler;
        t3.e_2.l(provider, "timeProvider");
        t3.e_2.l(resolvedHandler, "handler");
    }
}
