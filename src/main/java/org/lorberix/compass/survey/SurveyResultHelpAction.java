/*
 * Click handler on the result screen. It opens the help screen with an empty argument bundle and
 * then records a "faq-link-clicked" screen event through the fragment's analytics helper.
 */
package org.lorberix.compass.survey;

import android.os.Bundle;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

import org.lorberix.compass.R;

import app.survey.SurveyStateViewModel;

import kotlin.Unit;

public final class SurveyResultHelpAction extends Lambda<Unit> implements Function0<Unit> {
  public final SurveyResultFragment fragment;

  public SurveyResultHelpAction(SurveyResultFragment fragment) {
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
      SurveyResultFragment surveyResultFragment = fragment;

      SurveyStateViewModel viewModel = surveyResultFragment.getViewModel();
      NavController navigationObject = NavHostFragment.findNavController(fragment);

      navigationObject.navigate(R.id.action_surveyResultFragment_to_helpFragment, new Bundle(), null);
      // Tracking runs only after navigate returns, so no event is logged if navigation throws.
      fragment.analyticsHelper.getValue().trackScreen("faq-link-clicked");
      return Unit.INSTANCE;
  }
}
