package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for enteredPin. It returns the state's pin field, which is null in the initial state.
 */
public final class EnteredPinGetter extends Lambda implements Function1 {
    public static final EnteredPinGetter INSTANCE = new EnteredPinGetter();

    public EnteredPinGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.pin;
    }
}
