/*
 * Stateless function object, shared through INSTANCE, that returns a PinEntryState's messageColor;
 * PinEntryViewModel passes it to derive to build colorRes, and a null state fails Kotlin's
 * parameter check.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorResGetter extends Lambda implements Function1 {
    public static final ColorResGetter INSTANCE = new ColorResGetter();

    public ColorResGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.messageColor;
    }
}
