package app.survey.ui;

import functions.Function1;

import jvm.Lambda;

import runtime.Intrinsics;

/**
 * Maps State to its SurveyResult, passed through unchanged, for the surveyResult LiveData.
 */
public final class SurveyResultSelector extends Lambda implements Function1 {
    public static final SurveyResultSelector INSTANCE = new SurveyResultSelector();

    public SurveyResultSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SurveyViewModel.State state = (SurveyViewModel.State) o;
        Intrinsics.checkNotNullParameter(state, "it");
        return state.surveyResult;
    }
}
