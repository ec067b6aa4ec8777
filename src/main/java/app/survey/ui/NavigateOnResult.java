/*
 * A one-shot coroutine body that picks the next screen from a SurveyResult's status text. It is
 * launched in the NavigationFragment lifecycle scope each time a result arrives. It keeps the
 * result and fragment in final fields, and create and invoke copy both into a fresh instance, so
 * every run sees the same pair. invokeSuspend never suspends: it navigates at most once and
 * returns Unit.
 */
package app.survey.ui;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.navigation.fragment.NavHostFragment;

import org.lorberix.compass.R;
import org.lorberix.compass.api.SurveyResult;
import org.lorberix.compass.navigation.NavigationFragment;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

@DebugMetadata(c = "org.lorberix.compass.navigation.NavigationFragment$onResume$1$1", f = "NavigationFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigateOnResult extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurveyResult result;

    public final NavigationFragment fragment;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A blank or empty status leaves the fragment where it is, and no navigation happens.
        if (!StringsKt.isBlank(this.result.getStatus())) {
            String destination = this.result.getStatus();
            // "privacy" goes to the privacy screen and "unknown" back to the survey itself. Any
            // other non-blank status goes to the result screen.
            if (Intrinsics.areEqual(destination, "privacy")) {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_navigationFragment_to_privacyFragment, new Bundle(), null);
            } else if (Intrinsics.areEqual(destination, "unknown")) {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_navigationFragment_to_surveyFragment, new Bundle(), null);
            } else {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_navigationFragment_to_surveyResultFragment, new Bundle(), null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        NavigateOnResult next = new NavigateOnResult(this.result, this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        // The new instance runs at once on the caller's thread with Unit as input, so
        // throwOnFailure passes and navigation happens before invoke returns.
        next.invokeSuspend(unit);
        return unit;
    }

    public NavigateOnResult(SurveyResult surveyResult, NavigationFragment navigationFragment, Continuation<? super NavigateOnResult> continuation) {
        super(2, (Continuation) continuation);
        this.result = surveyResult;
        this.fragment = navigationFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateOnResult(this.result, this.fragment, (Continuation) continuation);
    }
}
