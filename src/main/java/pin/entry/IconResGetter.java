/*
 * Stateless function object, shared through INSTANCE, that returns a PinEntryState's digit3;
 * PinEntryViewModel passes it to map to build iconRes, and a null state fails Kotlin's parameter
 * check.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconResGetter extends Lambda implements Function1 {
    public static final IconResGetter INSTANCE = new IconResGetter();

    public IconResGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.digit3;
    }
}
