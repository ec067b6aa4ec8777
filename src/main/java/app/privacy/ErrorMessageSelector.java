package app.privacy;

import h6.Function1;

import i6.Lambda;

import t3.Intrinsics;

/**
 * Projects the error message string resource id, boxed for LiveData<Integer>.
 */
public final class ErrorMessageSelector extends Lambda implements Function1 {
    public static final ErrorMessageSelector instance = new ErrorMessageSelector();

    public ErrorMessageSelector() {
        super(1);
    }

    @Override // h6.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        Intrinsics.l(privacyState, "it");
        return Integer.valueOf(privacyState.errorMessage);
    }
}
