/*
 * Shared reducer that copies the state with true as its tenth argument and placeholders elsewhere;
 * mask 3583 is 4095 minus bit 9, that argument's bit. PinNavigationRunnable applies it once step 1
 * accepts a PIN.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockedStateReducer extends Lambda implements Function1 {
    public static final LockedStateReducer INSTANCE = new LockedStateReducer();

    public LockedStateReducer() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return PinEntryState.copy(pinEntryState, 0, 0, 0, 0, 0, 0, null, 0, null, true, false, false, 3583);
    }
}
