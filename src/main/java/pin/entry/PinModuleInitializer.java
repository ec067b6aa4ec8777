/*
 * Fills the PIN Koin module with its definitions. The configuration, a Handler and the PIN
 * repository are singles, created on first request and then shared. FingerprintAvailability,
 * PinNavigation and the entry view model are factories, built anew on each request. Each
 * definition is keyed by its class with no qualifier or scope, and is declared with Options(false,
 * false), so none asks on its own to be created at start or to override. PinModules runs this when
 * building its module.
 */
package pin.entry;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.module.Module;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Handler;

import org.lorberix.mobility.pin.PinComponentConfiguration;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PinModuleInitializer extends Lambda implements Function1 {
    public static final PinModuleInitializer INSTANCE = new PinModuleInitializer();

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        Intrinsics.checkParameterIsNotNull(module, "$receiver");
        PinConfigurationProvider pinConfigurationProvider = PinConfigurationProvider.INSTANCE;
        Kind single = Kind.Single;
        // A null qualifier and scope make this the plain definition for PinComponentConfiguration,
        // so scope.get by class alone finds it.
        BeanDefinition singleDefinition = new BeanDefinition<PinComponentConfiguration>(null, null, Reflection.getOrCreateKotlinClass(PinComponentConfiguration.class));
        singleDefinition.setDefinition(pinConfigurationProvider);
        singleDefinition.setKind(single);
        module.declareDefinition(singleDefinition, new Options(false, false));
        HandlerProvider handlerProvider = HandlerProvider.INSTANCE;
        BeanDefinition singleDefinition2 = new BeanDefinition<Handler>(null, null, Reflection.getOrCreateKotlinClass(Handler.class));
        singleDefinition2.setDefinition(handlerProvider);
        singleDefinition2.setKind(single);
        module.declareDefinition(singleDefinition2, new Options(false, false));
        // The PIN store over the session preferences, shared by every PIN screen.
        BeanDefinition pinRepositoryDefinition = new BeanDefinition<PinRepository>(null, null, Reflection.getOrCreateKotlinClass(PinRepository.class));
        // The repository needs only the Android context. As a single, the same instance is handed
        // to PinEntryModelProvider and to every BiometricPinManager.
        pinRepositoryDefinition.setDefinition((Function2<Scope, DefinitionParameters, PinRepository>) (scope, params) ->
                new SessionPinRepository(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope)));
        pinRepositoryDefinition.setKind(single);
        module.declareDefinition(pinRepositoryDefinition, new Options(false, false));
        // The pin manager and the navigation decision keep per-screen state, so each view model
        // gets its own.
        BeanDefinition pinManagerDefinition = new BeanDefinition<FingerprintAvailability>(null, null, Reflection.getOrCreateKotlinClass(FingerprintAvailability.class));
        // Each BiometricPinManager gets the shared repository single from the scope.
        pinManagerDefinition.setDefinition((Function2<Scope, DefinitionParameters, FingerprintAvailability>) (scope, params) ->
                new BiometricPinManager(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope),
                        (PinRepository) scope.get(Reflection.getOrCreateKotlinClass(PinRepository.class), null, null)));
        pinManagerDefinition.setKind(Kind.Factory);
        module.declareDefinition(pinManagerDefinition, new Options(false, false));
        BeanDefinition navigationDefinition = new BeanDefinition<PinNavigation>(null, null, Reflection.getOrCreateKotlinClass(PinNavigation.class));
        navigationDefinition.setDefinition((Function2<Scope, DefinitionParameters, PinNavigation>) (scope, params) -> new PinNavigation());
        navigationDefinition.setKind(Kind.Factory);
        module.declareDefinition(navigationDefinition, new Options(false, false));
        PinEntryModelProvider pinEntryModelProvider = PinEntryModelProvider.INSTANCE;
        Kind factory = Kind.Factory;
        BeanDefinition viewModelDefinition = new BeanDefinition<PinEntryViewModel>(null, null, Reflection.getOrCreateKotlinClass(PinEntryViewModel.class));
        viewModelDefinition.setDefinition(pinEntryModelProvider);
        viewModelDefinition.setKind(factory);
        module.declareDefinition(viewModelDefinition, new Options(false, false));
        // setIsViewModel flags this factory definition so Koin's view model lookup can provide
        // PinEntryViewModel.
        ModuleExtKt.setIsViewModel(viewModelDefinition);
        // Returns Unit, as the Kotlin module lambda expects.
        return Unit.INSTANCE;
    }

    public PinModuleInitializer() {
        super(1);
    }
}
