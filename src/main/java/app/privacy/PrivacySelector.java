package app.privacy;

import h6.Function1;

import i6.Lambda;

import t3.Intrinsics;

/**
 * Projects the Privacy content for LiveData<Privacy>.
 */
public final class PrivacySelector extends Lambda implements Function1 {
    public static final PrivacySelector instance = new PrivacySelector();

    public PrivacySelector() {
        super(1);
    }

    @Override // h6.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        Intrinsics.l(privacyState, "it");
        return privacyState.privacy;
    }
}
