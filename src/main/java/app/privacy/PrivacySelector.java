/*
 * Maps a PrivacyState to its Privacy object, which the view model exposes as privacyLiveData. The
 * shared instance holds no state.
 */
package app.privacy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacySelector extends Lambda implements Function1 {
    public static final PrivacySelector instance = new PrivacySelector();

    public PrivacySelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        Intrinsics.checkNotNullParameter(privacyState, "it");
        // Returned as is, with no boxing, because Privacy is already an object.
        return privacyState.privacy;
    }
}
