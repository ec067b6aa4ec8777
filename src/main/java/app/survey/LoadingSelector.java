/*
 * Selector handed to SurveyViewModel.derive that reads the loading flag of a SurveyState for the
 * loading LiveData.
 */
package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingSelector extends Lambda implements Function1 {
    public static final LoadingSelector INSTANCE = new LoadingSelector();

    public LoadingSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        return surveyState.loading;
    }
}
