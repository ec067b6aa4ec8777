/*
 * Stateless function object, shared through INSTANCE, that returns a PinEntryState's digit1;
 * PinEntryViewModel passes it to map to build titleRes, and a null state fails Kotlin's parameter
 * check.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleResGetter extends Lambda implements Function1 {
    public static final TitleResGetter INSTANCE = new TitleResGetter();

    public TitleResGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.digit1;
    }
}
