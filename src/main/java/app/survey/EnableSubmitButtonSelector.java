/*
 * Selector handed to SurveyViewModel.derive that reads only the enableSubmitButton flag of a
 * SurveyState, so the submit button's LiveData follows that one field.
 */
package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnableSubmitButtonSelector extends Lambda implements Function1 {
    public static final EnableSubmitButtonSelector INSTANCE = new EnableSubmitButtonSelector();

    public EnableSubmitButtonSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        return surveyState.enableSubmitButton;
    }
}
