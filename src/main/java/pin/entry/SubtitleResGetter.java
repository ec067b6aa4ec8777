/*
 * Stateless function object, shared through INSTANCE, that returns a PinEntryState's digit2;
 * PinEntryViewModel passes it to map to build subtitleRes, and a null state fails Kotlin's
 * parameter check.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubtitleResGetter extends Lambda implements Function1 {
    public static final SubtitleResGetter INSTANCE = new SubtitleResGetter();

    public SubtitleResGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.digit2;
    }
}
