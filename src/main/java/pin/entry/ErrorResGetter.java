/*
 * Stateless function object, shared through INSTANCE, that returns a PinEntryState's digit6;
 * PinEntryViewModel passes it to map to build errorRes, and a null state fails Kotlin's parameter
 * check.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorResGetter extends Lambda implements Function1 {
    public static final ErrorResGetter INSTANCE = new ErrorResGetter();

    public ErrorResGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.digit6;
    }
}
