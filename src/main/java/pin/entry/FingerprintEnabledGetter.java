package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for fingerprintEnabled. It reads enableFingerprintButton, so it follows that flag
 * and nothing else.
 */
public final class FingerprintEnabledGetter extends Lambda implements Function1 {
    public static final FingerprintEnabledGetter INSTANCE = new FingerprintEnabledGetter();

    public FingerprintEnabledGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return Boolean.valueOf(pinEntryState.enableFingerprintButton);
    }
}
