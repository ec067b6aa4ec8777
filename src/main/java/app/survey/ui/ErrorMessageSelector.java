/*
 * Maps a SurveyViewModel.State to its errorMessage string resource id, boxed as an Integer, for
 * the errorMessage LiveData. The shared INSTANCE holds no state, and a null state throws.
 */
package app.survey.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageSelector extends Lambda implements Function1 {
    public static final ErrorMessageSelector INSTANCE = new ErrorMessageSelector();

    public ErrorMessageSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SurveyViewModel.State state = (SurveyViewModel.State) o;
        Intrinsics.checkNotNullParameter(state, "it");
        return Integer.valueOf(state.errorMessage);
    }
}
