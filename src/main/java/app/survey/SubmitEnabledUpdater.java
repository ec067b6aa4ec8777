/*
 * Builds the SurveyState update that turns the submit button on once the view model holds as many
 * answers as the survey has questions.
 */
package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.lorberix.compass.api.Survey;

public final class SubmitEnabledUpdater extends Lambda implements Function1 {
    public final SurveyViewModel viewModel;

    public SubmitEnabledUpdater(SurveyViewModel surveyViewModel) {
        super(1);
        this.viewModel = surveyViewModel;
    }

    @Override
    public Object invoke(Object object) {
        SurveyState surveyState = (SurveyState)object;
        Intrinsics.checkNotNullParameter(surveyState, "it");
        // keepMask 59 is 0b111011, every bit but 4, so only enableSubmitButton takes the new value
        // and the other arguments are ignored. With 5 questions and 4 stored answers it is false;
        // a fifth distinct question id makes it true.
        return SurveyState.copy(surveyState, false, (Survey)null, this.viewModel.answers.size() == surveyState.survey.getQuestions().size(), false, false, 0, 59);
    }
}
