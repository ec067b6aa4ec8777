package app.privacy;

import app.survey.SurveyService;

import t3.Intrinsics;

/**
 * Wraps the SurveyService passed in by its factory. It adds no state of its own.
 */
public final class PrivacyRepository {
    public final SurveyService service;

    public PrivacyRepository(SurveyService surveyService) {
        Intrinsics.l(surveyService, "privacyService");
        this.service = surveyService;
    }
}
