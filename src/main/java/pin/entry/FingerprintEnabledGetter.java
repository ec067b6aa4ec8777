package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for nextEnabled. It reads enableFingerprintButton, so nextEnabled follows that flag
 * and nothing else.
 */
public final class NextEnabledGetter extends Lambda implements Function1 {
    public static final NextEnabledGetter INSTANCE = new NextEnabledGetter();

    public NextEnabledGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return Boolean.valueOf(pinEntryState.enableFingerprintButton);
    }
}
