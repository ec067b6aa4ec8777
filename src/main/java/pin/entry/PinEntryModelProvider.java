/*
 * Koin definition lambda that builds a new PinEntryViewModel on each call. It pulls the PIN
 * repository, Handler, analytics tracker, biometric availability and navigation from the scope,
 * and the mismatch message from the Android context. FingerprintAvailability and PinNavigation are
 * factories in PinModuleInitializer, so each view model gets fresh instances, while the repository
 * and Handler are shared singles.
 */
package pin.entry;

import android.content.Context;
import android.os.Handler;

import analytics.AnalyticsTracker;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;

public final class PinEntryModelProvider extends Lambda implements Function2 {
    public static final PinEntryModelProvider INSTANCE = new PinEntryModelProvider();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope)receiver;
        DefinitionParameters it = (DefinitionParameters)params;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Touches the view model class before its dependencies are resolved
        Object keypadDigits = PinEntryViewModel.KEYPAD_DIGITS;
        PinRepository pinRepository = (PinRepository)scope.get(Reflection.getOrCreateKotlinClass(PinRepository.class), null, null);
        Handler handler = (Handler)scope.get(Reflection.getOrCreateKotlinClass(Handler.class), null, null);
        Context context = ModuleExtKt.androidContext(scope);
        // The mismatch text is read once, when the view model is built, and handed over as a plain
        // string rather than a resource id.
        String invalidPinMessage = context.getString(org.lorberix.compass.R.string.passcodes_dont_match);
        Intrinsics.checkExpressionValueIsNotNull(invalidPinMessage, "androidContext().getStri\u2026ing.passcodes_dont_match)");
        AnalyticsTracker analyticsTracker = (AnalyticsTracker)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
        FingerprintAvailability fingerprintAvailability = (FingerprintAvailability)scope.get(Reflection.getOrCreateKotlinClass(FingerprintAvailability.class), null, null);
        PinNavigation navigation = (PinNavigation)scope.get(Reflection.getOrCreateKotlinClass(PinNavigation.class), null, null);
        // The constructor order differs from the resolution order above: fingerprintAvailability
        // comes before analyticsTracker.
        return new PinEntryViewModel(pinRepository, handler, fingerprintAvailability, analyticsTracker, invalidPinMessage, navigation);
    }

    public PinEntryModelProvider() {
        super(2);
    }
}
