/*
 * Click handler on the survey screen. It logs a submission event and reads the id of the survey
 * the view model currently holds. It then launches a submit block in the view model with that id
 * and the fragment's navigation controller.
 */
package org.lorberix.compass.survey;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.lorberix.compass.api.Survey;

import survey.SurveySubmitBlock;
import app.survey.SurveyViewModel;

import kotlin.Unit;

public final class SurveySubmitAction extends Lambda<Unit> implements Function0<Unit> {
  public final SurveyFragment fragment;

  public SurveySubmitAction(SurveyFragment fragment) {
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
        // The event is logged before submission starts, so it is recorded even if the submission
        // later fails.
        fragment.analyticsHelper.getValue().trackScreen("survey-submitted");
        SurveyViewModel viewModel = fragment.getViewModel();
        Survey value = fragment.getViewModel().surveyLiveData.getValue();
        // If no survey has loaded yet or the survey has no id, the id falls back to an empty
        // string. The block therefore always receives a non-null id.
        String surveyId = value == null ? null : value.getId();
        if (surveyId == null) {
            surveyId = "";
        }
        NavController navigationObject = NavHostFragment.findNavController(fragment);
        viewModel.launch(new SurveySubmitBlock(surveyId, viewModel, navigationObject, null));
        return Unit.INSTANCE;
   }
}
