package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads showFullPageError from a SurveyState. SurveyViewModel uses it to build
 * showFullPageErrorLiveData.
 */
public final class ShowFullPageErrorSelector extends Lambda implements Function1 {
    public static final ShowFullPageErrorSelector INSTANCE = new ShowFullPageErrorSelector();

    public ShowFullPageErrorSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        return surveyState.showFullPageError;
    }
}
