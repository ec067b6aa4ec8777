/*
 * Maps a PrivacyState to its showError flag, boxed as Boolean, for the view model's
 * showErrorLiveData. The shared instance is stateless.
 */
package app.privacy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorSelector extends Lambda implements Function1 {
    public static final ShowErrorSelector instance = new ShowErrorSelector();

    public ShowErrorSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        // Reads only showError; errorMessage is exposed through its own selector.
        Intrinsics.checkNotNullParameter(privacyState, "it");
        return Boolean.valueOf(privacyState.showError);
    }
}
