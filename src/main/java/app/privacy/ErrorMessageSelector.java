/*
 * Maps a PrivacyState to its errorMessage string resource id through one shared, stateless
 * instance used as a one-argument selector.
 */
package app.privacy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageSelector extends Lambda implements Function1 {
    public static final ErrorMessageSelector instance = new ErrorMessageSelector();

    public ErrorMessageSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        Intrinsics.checkNotNullParameter(privacyState, "it");
        // The int is boxed because Function1 returns Object.
        return Integer.valueOf(privacyState.errorMessage);
    }
}
