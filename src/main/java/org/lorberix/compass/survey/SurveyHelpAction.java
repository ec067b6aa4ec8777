/*
 * Click handler on the survey screen. It opens the help screen through the fragment's navigation
 * controller, passing an empty argument bundle and no navigation options.
 */
package org.lorberix.compass.survey;

import android.os.Bundle;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

import org.lorberix.compass.R;

import app.survey.SurveyViewModel;

import kotlin.Unit;

public final class SurveyHelpAction extends Lambda<Unit> implements Function0<Unit> {
  public final SurveyFragment fragment;

  public SurveyHelpAction(SurveyFragment fragment) {
      // The 0 is this Kotlin function object's arity, matching Function0's no-argument invoke.
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
      SurveyFragment surveyFragment = fragment;
      SurveyViewModel viewModel = surveyFragment.getViewModel();
      // findNavController searches from the fragment up to its NavHostFragment, so this only works
      // while the fragment sits inside one.
      NavController navigationObject = NavHostFragment.findNavController(this.fragment);
      navigationObject.navigate(R.id.action_surveyFragment_to_helpFragment, new Bundle(), null);
      return Unit.INSTANCE;
  }
}
