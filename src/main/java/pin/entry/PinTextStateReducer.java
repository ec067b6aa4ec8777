/*
 * Reducer that carries one message string; its copy differs from the given state only at the
 * seventh argument, since mask 4031 is 4095 minus bit 6. updateMessage makes one per call.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinTextStateReducer extends Lambda<PinEntryState> implements Function1<PinEntryState, PinEntryState> {
    public final String text;

    public PinTextStateReducer(String str) {
        super(1);
        this.text = str;
    }

    public final PinEntryState invoke(PinEntryState receiver) {
        Intrinsics.checkNotNullParameter(receiver, "it");
        return PinEntryState.copy(receiver, 0, 0, 0, 0, 0, 0, this.text, 0, null, false, false, false, 4031);
    }
}
