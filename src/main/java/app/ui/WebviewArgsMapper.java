package app.ui;

import java.util.HashMap;

import org.lorberix.mobility.base.ui.WebviewFragment;

import functions.Function1;

import kotlin.Unit;

import lambdas.Lambda;

import reflection.PropertyRef;

public final class WebviewArgsMapper extends Lambda implements Function1 {
    public final WebviewFragment fragment;

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a HashMap or the cast throws.
        HashMap map = (HashMap) receiver;
        t3.e_2.l(map, "$receiver");
        WebviewFragment webviewFragment = this.fragment;
        PropertyRef[] bindings = WebviewFragment.bindingProperties;
        // Only the url argument is exported, under key webContentUri; title, colour and other args
        // are left out.
        map.put("webContentUri", webviewFragment.getArgs().url);
        return Unit.INSTANCE;
    }

    public WebviewArgsMapper(WebviewFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
