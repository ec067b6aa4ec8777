package org.lorberix.compass.survey;

import h6.Function0;

import i6.Lambda;

import org.lorberix.compass.R;

import w5.Unit;

public final class SurveyResultBackAction extends Lambda implements Function0<Unit> {
  public final SurveyResultFragment fragment;

  public SurveyResultBackAction(SurveyResultFragment fragment) {
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
      // Goes to the survey destination by its id, passing no arguments or navigation options.
      p2.a_2.g(fragment).navigate(R.id.surveyFragment, null, null);
      return Unit.INSTANCE;
  }
}
