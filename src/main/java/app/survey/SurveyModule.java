package app.survey;

import org.koin.dsl.ModuleKt;

import org.koin.core.module.Module;

// This is a list of all the definition of factories that provide an instance of some interface
public final class SurveyModule {
    /**
     * Built from SurveyModuleDefinition. Loading it registers all five definitions.
     */
    public static final Module module = ModuleKt.module(false, false, SurveyModuleDefinition.INSTANCE);
}
