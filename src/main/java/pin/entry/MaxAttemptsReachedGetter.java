package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for maxAttemptsReached. It reads maxNumberOfAttemptsReached, so it follows that
 * flag and nothing else.
 */
public final class MaxAttemptsReachedGetter extends Lambda implements Function1 {
    public static final MaxAttemptsReachedGetter INSTANCE = new MaxAttemptsReachedGetter();

    public MaxAttemptsReachedGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return Boolean.valueOf(pinEntryState.maxNumberOfAttemptsReached);
    }
}
