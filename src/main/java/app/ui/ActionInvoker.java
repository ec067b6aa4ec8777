package app.ui;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActionInvoker extends Lambda implements Function1 {
    public final Function0 action;

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be an OnBackPressedCallback or the cast throws; otherwise it is
        // unused.
        Intrinsics.checkNotNullParameter((OnBackPressedCallback) receiver, "$receiver");
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public ActionInvoker(Function0 action) {
        super(1);
        this.action = action;
    }
}
