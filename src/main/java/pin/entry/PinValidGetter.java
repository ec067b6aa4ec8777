package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for pinValid. It reads isPinValid, so pinValid follows that flag and
 * nothing else.
 */
public final class PinValidGetter extends Lambda implements Function1 {
    public static final PinValidGetter INSTANCE = new PinValidGetter();

    public PinValidGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return Boolean.valueOf(pinEntryState.isPinValid);
    }
}
