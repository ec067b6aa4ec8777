/*
 * Selector handed to SurveyViewModel.derive that returns a SurveyState's errorMessage string
 * resource id, which defaults to the no-connection message.
 */
package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageSelector extends Lambda implements Function1 {
    public static final ErrorMessageSelector INSTANCE = new ErrorMessageSelector();

    public ErrorMessageSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        return surveyState.errorMessage;
    }
}
