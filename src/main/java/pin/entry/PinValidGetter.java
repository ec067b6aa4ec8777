package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for keypadEnabled. It reads isPinValid, so keypadEnabled follows that flag and
 * nothing else.
 */
public final class KeypadEnabledGetter extends Lambda implements Function1 {
    public static final KeypadEnabledGetter INSTANCE = new KeypadEnabledGetter();

    public KeypadEnabledGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return Boolean.valueOf(pinEntryState.isPinValid);
    }
}
