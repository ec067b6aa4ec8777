package pin.entry;

import beans.BeanDefinition;
import beans.Kind;
import beans.Options;
import binding.TintBindingAdapters;
import di.core.DefinitionModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Handler;

import org.lorberix.mobility.pin.PinComponentConfiguration;

/**
 * Registers the PIN entry definitions on the module it receives. The configuration and the Handler
 * are singles; the view model is a factory.
 */
public final class PinModuleInitializer extends Lambda implements Function1 {
    public static final PinModuleInitializer INSTANCE = new PinModuleInitializer();

    @Override
    public Object invoke(Object receiver) {
        DefinitionModule module = (DefinitionModule) receiver;
        Intrinsics.checkParameterIsNotNull(module, "$receiver");
        PinConfigurationProvider pinConfigurationProvider = PinConfigurationProvider.INSTANCE;
        Kind single = Kind.Single;
        BeanDefinition singleDefinition = new BeanDefinition<PinComponentConfiguration>(null, null, Reflection.getOrCreateKotlinClass(PinComponentConfiguration.class));
        singleDefinition.setDefinition(pinConfigurationProvider);
        singleDefinition.setKind(single);
        // addDefinition rewrites these options by OR-ing in the module flags, so the values passed
        // here are a lower bound.
        module.addDefinition(singleDefinition, new Options(false, false));
        HandlerProvider handlerProvider = HandlerProvider.INSTANCE;
        BeanDefinition singleDefinition2 = new BeanDefinition<Handler>(null, null, Reflection.getOrCreateKotlinClass(Handler.class));
        singleDefinition2.setDefinition(handlerProvider);
        singleDefinition2.setKind(single);
        module.addDefinition(singleDefinition2, new Options(false, false));
        PinEntryModelProvider pinEntryModelProvider = PinEntryModelProvider.INSTANCE;
        Kind factory = Kind.Factory;
        BeanDefinition viewModelDefinition = new BeanDefinition<PinEntryViewModel>(null, null, Reflection.getOrCreateKotlinClass(PinEntryViewModel.class));
        viewModelDefinition.setDefinition(pinEntryModelProvider);
        viewModelDefinition.setKind(factory);
        // markAsViewModel runs after the definition has been added to the module list; the
        // definition object is the same one, shared.
        module.addDefinition(viewModelDefinition, new Options(false, false, 1));
        TintBindingAdapters.markAsViewModel(viewModelDefinition);
        return Unit.INSTANCE;
    }

    public PinModuleInitializer() {
        super(1);
    }
}
