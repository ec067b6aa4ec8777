package app.privacy;

import h6.Function1;

import i6.Lambda;

import t3.Intrinsics;

/**
 * Projects the loading flag, boxed for LiveData<Boolean>.
 */
public final class LoadingSelector extends Lambda implements Function1 {
    public static final LoadingSelector instance = new LoadingSelector();

    public LoadingSelector() {
        super(1);
    }

    @Override // h6.Function1
    public final Object invoke(Object obj) {
        PrivacyState privacyState = (PrivacyState) obj;
        Intrinsics.l(privacyState, "it");
        return Boolean.valueOf(privacyState.loading);
    }
}
