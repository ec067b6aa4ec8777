package app.survey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.api.Answer;
import org.lorberix.compass.survey.SurveyFragment;

// This is where the fragment listens to UI changes in the question's radio buttons and persists that in the view model.
@DebugMetadata(c = "org.lorberix.compass.survey.SurveyFragment$createAdapter$1$2", f = "SurveyFragment.kt", l = {}, m = "invokeSuspend")
public final class SurveyAnswerCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Answer emitted by the radio group. It is set by create or invoke before
    // invokeSuspend reads it.
    public Object answer;
    public final SurveyFragment fragment;

    /**
     * @param fragment the fragment whose view model stores the answers.
     */
    public SurveyAnswerCollector(SurveyFragment fragment, Continuation<? super SurveyAnswerCollector> surveyAnswerCollector) {
        super(2, (Continuation)surveyAnswerCollector);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // This supplies the fragment to the new coroutine.
        SurveyAnswerCollector surveyAnswerCollector = new SurveyAnswerCollector(this.fragment, (Continuation)continuation);
        // Stores the emitted value so invokeSuspend can read it.
        surveyAnswerCollector.answer = object;
        return (Continuation<Unit>) (Continuation) surveyAnswerCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // The answer emitted by the radio group.
        Answer selectedAnswer = (Answer)this.answer;
        SurveyFragment surveyFragment = this.fragment;
        SurveyViewModel localViewModel = surveyFragment.getViewModel();
        String value = selectedAnswer.getChoice();
        String questionId = selectedAnswer.getId();
        Intrinsics.checkNotNullParameter(value, "choice");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        // put replaces any earlier answer for the same question id. The map size therefore counts
        // answered questions, not taps.
        localViewModel.answers.put(questionId, new Answer(questionId, value));
        // Re-evaluates whether every question has an answer.
        SubmitEnabledUpdater updater = new SubmitEnabledUpdater(localViewModel);
        // This runs after the put so the submit check sees the new answer.
        localViewModel.updateState(updater);
        return Unit.INSTANCE;
    }

    // Each emission gets a fresh instance, so the answer field is never shared between emissions.
    @Override
    public Object invoke(Object answer, Object completion) {
        Answer selectedAnswer = (Answer)answer;
        Continuation continuation = (Continuation)completion;
        SurveyAnswerCollector surveyAnswerCollector = new SurveyAnswerCollector(this.fragment, continuation);
        surveyAnswerCollector.answer = selectedAnswer;
        Unit unit = Unit.INSTANCE;
        surveyAnswerCollector.invokeSuspend(unit);
        return unit;
    }
}
