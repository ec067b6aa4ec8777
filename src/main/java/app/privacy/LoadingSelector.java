/*
 * Maps a PrivacyState to its loading flag, boxed as Boolean, through one shared, stateless
 * instance used as a selector.
 */
package app.privacy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingSelector extends Lambda implements Function1 {
    public static final LoadingSelector instance = new LoadingSelector();

    public LoadingSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        // A null state fails here with Kotlin's null-parameter exception before the field is read.
        Intrinsics.checkNotNullParameter(privacyState, "it");
        return Boolean.valueOf(privacyState.loading);
    }
}
