/*
 * Maps a SurveyViewModel.State to its showError flag, boxed as a Boolean, for the showError
 * LiveData. The shared INSTANCE holds no state, and a null state throws.
 */
package app.survey.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorSelector extends Lambda implements Function1 {
    public static final ShowErrorSelector INSTANCE = new ShowErrorSelector();

    public ShowErrorSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SurveyViewModel.State state = (SurveyViewModel.State) o;
        Intrinsics.checkNotNullParameter(state, "it");
        return Boolean.valueOf(state.showError);
    }
}
