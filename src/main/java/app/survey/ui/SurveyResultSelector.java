/*
 * Maps a SurveyViewModel.State to its surveyResult object, returned as is, for the surveyResult
 * LiveData. The shared INSTANCE holds no state, and a null state throws before the field is read.
 */
package app.survey.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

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
