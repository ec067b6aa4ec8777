/*
 * Holds the SurveyService that PrivacyRepositoryFactory injects, and rejects a null service at
 * construction.
 */
package app.privacy;

import app.survey.SurveyService;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyRepository {
    public final SurveyService service;

    public PrivacyRepository(SurveyService surveyService) {
        Intrinsics.checkNotNullParameter(surveyService, "privacyService");
        this.service = surveyService;
    }
}
