package app.survey.ui;

import adapters.TintBindingAdapters;

import definitions.Definition;
import definitions.DefinitionKind;
import definitions.DefinitionOptions;

import di.core.DefinitionModule;

import functions.Function1;

import jvm.Lambda;
import jvm.Reflection;

import lang.Unit;

import runtime.Intrinsics;

/**
 * Module body that registers SurveyViewModel with ViewModelInitializer as its builder.
 */
public final class SurveyModuleDefinition extends Lambda implements Function1 {
    public static final SurveyModuleDefinition INSTANCE = new SurveyModuleDefinition();

    public SurveyModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DefinitionModule module = (DefinitionModule) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ViewModelInitializer initializer = ViewModelInitializer.INSTANCE;
        // Factory kind: each request runs ViewModelInitializer again and yields a new instance,
        // not a shared one.
        DefinitionKind kind = DefinitionKind.Factory;
        Definition definition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SurveyViewModel.class));
        definition.setDefinition(initializer);
        definition.setKind(kind);
        module.addDefinition(definition, new DefinitionOptions(false, false, 1));
        // Marks the definition as a view model, after it has been added to the module.
        TintBindingAdapters.markAsViewModel(definition);
        return Unit.INSTANCE;
    }
}
