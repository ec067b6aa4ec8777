/*
 * The module body that registers SurveyViewModel with Koin. Given the Module being built, it
 * declares one unqualified definition whose instances come from ViewModelInitializer. It then
 * flags that definition as a view model so Koin's Android view-model lookup can find it.
 */
package app.survey.ui;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

import org.koin.core.module.Module;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyModuleDefinition extends Lambda implements Function1 {
    public static final SurveyModuleDefinition INSTANCE = new SurveyModuleDefinition();

    public SurveyModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ViewModelInitializer initializer = ViewModelInitializer.INSTANCE;
        Kind kind = Kind.Factory;
        BeanDefinition definition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SurveyViewModel.class));
        definition.setDefinition(initializer);
        // The Factory kind means each request builds a new SurveyViewModel rather than reusing an
        // earlier one.
        definition.setKind(kind);
        module.declareDefinition(definition, new Options(false, false));
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
