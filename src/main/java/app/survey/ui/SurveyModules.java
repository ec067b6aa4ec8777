package app.survey.ui;

import adapters.TintBindingAdapters;

import di.core.DefinitionModule;

public final class SurveyModules {
    /**
     * Module holding the SurveyViewModel definition that SurveyModuleDefinition registers.
     */
    public static final DefinitionModule surveyModule = TintBindingAdapters.module(false, false, SurveyModuleDefinition.INSTANCE, 3);
}
