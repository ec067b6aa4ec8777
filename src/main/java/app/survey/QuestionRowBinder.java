/*
 * Fills one survey row's RadioGroup with a button per choice of a Question and wires the group's
 * selections to the fragment's view model. The buttons are TouchAreaRadioButton instances sharing
 * width equally and tinted with one colour. The selections become a callbackFlow, each emitted
 * answer runs through SurveyAnswerCollector, which stores it in SurveyViewModel.answers and
 * recomputes the submit button state, and the flow is collected in the fragment's view lifecycle
 * scope.
 */
package app.survey;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import compass.databinding.QuestionBindingBase;

import flows.RadioGroupAnswerProducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.lorberix.compass.R;
import org.lorberix.compass.api.Question;
import org.lorberix.compass.survey.SurveyFragment;

public final class QuestionRowBinder extends Lambda implements Function2 {
    /**
     * Supplies both the view lifecycle that bounds answer collection and, through
     * SurveyAnswerCollector, the view model that stores answers.
     */
    public final SurveyFragment fragment;

    public QuestionRowBinder(SurveyFragment surveyFragment) {
        super(2);
        this.fragment = surveyFragment;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Adds in the answer view for the row.
        QuestionBindingBase surveyRowBinding = (QuestionBindingBase)object;
        Question question = (Question)object2;
        Intrinsics.checkNotNullParameter(surveyRowBinding, "surveyRowBinding");
        Intrinsics.checkNotNullParameter(question, "question");
        // Clears earlier buttons so that calling this again on the same binding does not stack a
        // second set of choices.
        surveyRowBinding.answers.removeAllViews();
        for (String string2 : question.getChoices()) {
            Intrinsics.checkNotNullParameter(surveyRowBinding, "<this>");
            Intrinsics.checkNotNullParameter(string2, "it");
            Intrinsics.checkNotNullParameter(question, "question");
            Context context = surveyRowBinding.getRoot().getContext();
            // This button reacts only to touches over its button and text, not the empty part of
            // its equal-width slot.
            RadioButton touchAreaRadioButton = new TouchAreaRadioButton(context);
            // A width of 0 with weight 1 splits the row width equally between choices.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
            // One colour for every state, used for both the text and the button tint.
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.darkSlateBlue));
            Intrinsics.checkNotNullExpressionValue(colorStateList, "valueOf(colorInt)");
            touchAreaRadioButton.setText(string2);
            touchAreaRadioButton.setTextSize(18.0f);
            touchAreaRadioButton.setTextColor(colorStateList);
            // Each button carries its question's id as a tag, so a button found in the group can
            // be tied back to its question.
            touchAreaRadioButton.setTag(question.getId());
            touchAreaRadioButton.setButtonTintList(colorStateList);
            touchAreaRadioButton.setLayoutParams(layoutParams);
            surveyRowBinding.answers.addView(touchAreaRadioButton);
        }
        RadioGroup answers = surveyRowBinding.answers;
        Intrinsics.checkNotNullExpressionValue(answers, "surveyRowBinding.answers");
        Intrinsics.checkNotNullParameter(answers, "<this>");
        // Collects each selected answer while the fragment's view is alive.
        RadioGroupAnswerProducer answerProducer = new RadioGroupAnswerProducer(answers, null);
        // callbackFlow is cold: the producer starts listening to the group only once the flow is
        // collected below.
        Flow answerFlow = FlowKt.callbackFlow(answerProducer);
        SurveyAnswerCollector answerCollector = new SurveyAnswerCollector(this.fragment, null);
        Flow collectedFlow = FlowKt.onEach(answerFlow, answerCollector);
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Collection stops when the fragment's view lifecycle is destroyed; each call to this
        // binder starts one more collection in that scope.
        FlowKt.launchIn(collectedFlow, LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner));
        return Unit.INSTANCE;
    }
}
