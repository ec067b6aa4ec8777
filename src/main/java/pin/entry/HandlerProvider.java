/*
 * Koin definition lambda that ignores its parameters and builds a Handler with the no-argument
 * constructor, which ties it to the Looper of the thread that resolves it. PinModuleInitializer
 * registers it as a single.
 */
package pin.entry;

import android.os.Handler;

import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;

public final class HandlerProvider extends Lambda implements Function2 {
    public static final HandlerProvider INSTANCE = new HandlerProvider();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope)receiver;
        DefinitionParameters it = (DefinitionParameters)params;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new Handler();
    }

    public HandlerProvider() {
        super(2);
    }
}
