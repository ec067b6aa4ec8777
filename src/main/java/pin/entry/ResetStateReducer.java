/*
 * Shared reducer that copies the state with true as its eleventh argument; mask 3071 is 4095 minus
 * bit 10. PinNavigationRunnable applies it when step 1's attempt count equals MAX_ATTEMPTS.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetStateReducer extends Lambda implements Function1 {
    public static final ResetStateReducer INSTANCE = new ResetStateReducer();

    public ResetStateReducer() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return PinEntryState.copy(pinEntryState, 0, 0, 0, 0, 0, 0, null, 0, null, false, true, false, 3071);
    }
}
