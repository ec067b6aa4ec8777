/*
 * Click handler that takes the result screen back to the survey destination, with no arguments and
 * no navigation options.
 */
package org.lorberix.compass.survey;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

import org.lorberix.compass.R;

import kotlin.Unit;

public final class SurveyResultBackAction extends Lambda<Unit> implements Function0<Unit> {
  public final SurveyResultFragment fragment;

  public SurveyResultBackAction(SurveyResultFragment fragment) {
      // Zero arity, as invoke takes no arguments.
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
      NavHostFragment.findNavController(fragment).navigate(R.id.surveyFragment, null, null);
      return Unit.INSTANCE;
  }
}
