/*
 * Exposes the Koin module whose one definition, the SurveyViewModel factory,
 * SurveyModuleDefinition adds.
 */
package app.survey.ui;

import org.koin.dsl.ModuleKt;

import org.koin.core.module.Module;

public final class SurveyModules {
    public static final Module surveyModule = ModuleKt.module(false, false, SurveyModuleDefinition.INSTANCE);
}
