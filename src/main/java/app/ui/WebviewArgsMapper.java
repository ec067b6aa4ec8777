/*
 * Receiver lambda that writes the fragment's webview URL into a HashMap under the key
 * webContentUri.
 */
package app.ui;

import java.util.HashMap;

import org.lorberix.mobility.base.ui.WebviewFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class WebviewArgsMapper extends Lambda implements Function1 {
    public final WebviewFragment fragment;

    @Override
    public Object invoke(Object receiver) {
        // A receiver that is not a HashMap throws ClassCastException. The fragment's args are read
        // on every call, not cached.
        HashMap map = (HashMap) receiver;
        Intrinsics.checkNotNullParameter(map, "$receiver");
        WebviewFragment webviewFragment = this.fragment;
        map.put("webContentUri", webviewFragment.getArgs().url);
        return Unit.INSTANCE;
    }

    public WebviewArgsMapper(WebviewFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
