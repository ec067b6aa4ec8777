package app.ui;

import functions.Function0;
import functions.Function1;

import kotlin.Unit;

import lambdas.Lambda;

public final class ActionInvoker extends Lambda implements Function1 {
    public final Function0 action;

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be an androidx.activity.e_2 or the cast throws; otherwise it is
        // unused.
        t3.e_2.l((androidx.activity.e_2) receiver, "$receiver");
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public ActionInvoker(Function0 action) {
        super(1);
        this.action = action;
    }
}
