package flows;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

import org.lorberix.compass.api.Answer;

/**
 * The producer block of a callbackFlow over one question row's RadioGroup. Each checked change
 * sends Answer(question id, chosen text), read from the checked button: the row tags every button
 * with its question id and shows the choice as its text. The listener stays until the flow is
 * closed or cancelled, then is removed.
 */
public final class RadioGroupAnswerProducer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioGroup group;
    // The ProducerScope of this run, given to create.
    private Object scope;
    // 0 before the listener is set, 1 while waiting in awaitClose.
    private int label;

    public RadioGroupAnswerProducer(RadioGroup group, Continuation<? super RadioGroupAnswerProducer> continuation) {
        super(2, (Continuation) continuation);
        this.group = group;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RadioGroupAnswerProducer producer = new RadioGroupAnswerProducer(this.group, (Continuation) completion);
        producer.scope = value;
        return (Continuation<Unit>) (Continuation) producer;
    }

    // Each collection runs on a fresh instance, so runs never share scope or label.
    @Override
    public Object invoke(Object scope, Object continuation) {
        RadioGroupAnswerProducer producer = new RadioGroupAnswerProducer(this.group, (Continuation) continuation);
        producer.scope = scope;
        return producer.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                final ProducerScope producerScope = (ProducerScope) this.scope;
                this.group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    // NO_ID means the check was cleared: nothing was chosen.
                    if (checkedId == View.NO_ID) {
                        return;
                    }
                    RadioButton button = radioGroup.findViewById(checkedId);
                    if (button != null) {
                        ChannelsKt.trySendBlocking(producerScope, new Answer((String) button.getTag(), button.getText().toString()));
                    }
                });
                this.label = 1;
                Object closed = ProduceKt.awaitClose(producerScope, () -> {
                    this.group.setOnCheckedChangeListener(null);
                    return Unit.INSTANCE;
                }, this);
                if (closed == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
