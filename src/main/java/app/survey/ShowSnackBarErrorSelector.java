package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads showSnackBarError from a SurveyState. SurveyViewModel builds showSnackBarErrorLiveData
 * from it with map.
 */
public final class ShowSnackBarErrorSelector extends Lambda implements Function1 {
    public static final ShowSnackBarErrorSelector INSTANCE = new ShowSnackBarErrorSelector();

    public ShowSnackBarErrorSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        return surveyState.showSnackBarError;
    }
}
