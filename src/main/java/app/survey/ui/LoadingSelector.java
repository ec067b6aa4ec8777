/*
 * Maps a SurveyViewModel.State to its loading flag, boxed as a Boolean, for the loading LiveData.
 * The shared INSTANCE holds no state, and a null state throws.
 */
package app.survey.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingSelector extends Lambda implements Function1 {
    public static final LoadingSelector INSTANCE = new LoadingSelector();

    public LoadingSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SurveyViewModel.State state = (SurveyViewModel.State) o;
        Intrinsics.checkNotNullParameter(state, "it");
        return Boolean.valueOf(state.loading);
    }
}
