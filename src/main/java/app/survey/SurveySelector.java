/*
 * Selector handed to SurveyViewModel.derive that returns the Survey held in a SurveyState.
 */
package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SurveySelector extends Lambda implements Function1 {
    public static final SurveySelector INSTANCE = new SurveySelector();

    public SurveySelector() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        return surveyState.survey;
    }
}
