package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Projection for deleteEnabled. It reads maxNumberOfAttemptsReached, so deleteEnabled follows that
 * flag and nothing else.
 */
public final class DeleteEnabledGetter extends Lambda implements Function1 {
    public static final DeleteEnabledGetter INSTANCE = new DeleteEnabledGetter();

    public DeleteEnabledGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return Boolean.valueOf(pinEntryState.maxNumberOfAttemptsReached);
    }
}
