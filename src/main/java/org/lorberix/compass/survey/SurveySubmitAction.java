package org.lorberix.compass.survey;

import androidx.navigation.NavController;

import h6.Function0;

import i6.Lambda;

import org.lorberix.compass.api.Survey;

import survey.SurveySubmitBlock;
import app.survey.SurveyViewModel;

import w5.Unit;

public final class SurveySubmitAction extends Lambda implements Function0<Unit> {
  public final SurveyFragment fragment;

  public SurveySubmitAction(SurveyFragment fragment) {
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
        // Tracked before the submit block is launched, whatever the outcome of the submission.
        fragment.analyticsHelper.getValue().trackScreen("survey-submitted");
        SurveyViewModel viewModel = fragment.getViewModel();
        Survey value = fragment.getViewModel().surveyLiveData.getValue();
        String surveyId = value == null ? null : value.id;
        // A missing survey or id becomes an empty string, so the submit block never receives null.
        if (surveyId == null) {
            surveyId = "";
        }
        // The nav controller is handed to the block, so any navigation after submitting happens
        // there.
        NavController navigationObject = p2.a_2.g(fragment);
        viewModel.launch(new SurveySubmitBlock(surveyId, viewModel, navigationObject, null));
        return Unit.INSTANCE;
   }
}
