/*
 * Stateless function object, shared through INSTANCE, that returns a PinEntryState's message;
 * PinEntryViewModel passes it to derive to build messageText, and a null state fails Kotlin's
 * parameter check.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageTextGetter extends Lambda implements Function1 {
    public static final MessageTextGetter INSTANCE = new MessageTextGetter();

    public MessageTextGetter() {
        super(1);
    }

    public final Object invoke(Object obj) {
        PinEntryState pinEntryState = (PinEntryState) obj;
        Intrinsics.checkNotNullParameter(pinEntryState, "it");
        return pinEntryState.message;
    }
}
