/*
 * Function object, shared through INSTANCE, that puts Boolean.FALSE under the "enabled" key of the
 * HashMap it receives and returns Unit; a null map fails Kotlin's parameter check.
 */
package pin.entry;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisabledFlagApplier extends Lambda<Unit> implements Function1<HashMap<String, Object>, Unit> {
    public static final DisabledFlagApplier INSTANCE = new DisabledFlagApplier();

    public DisabledFlagApplier() {
        super(1);
    }

    public final Unit invoke(HashMap<String, Object> obj) {
        HashMap hashMap = (HashMap) obj;
        Intrinsics.checkNotNullParameter(hashMap, "$receiver");
        // HashMap.put replaces any earlier "enabled" value, so whichever of this and
        // EnabledFlagApplier runs last decides it.
        hashMap.put("enabled", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
