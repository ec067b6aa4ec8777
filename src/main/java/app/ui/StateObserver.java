/*
 * Treats each observed value as a reducer. The reducer is applied to the current state and the
 * result is stored, so the state must already be set before the first value arrives.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateObserver<T> implements Observer {
    public final MediatorLiveData state;

    public StateObserver(MediatorLiveData state) {
        this.state = state;
    }

    @Override
    public void onChanged(Object value) {
        Function1 reducer = (Function1) value;
        Object current = this.state.getValue();
        Intrinsics.checkNotNull(current);
        Object next = reducer.invoke(current);
        // This is an identity check: a reducer that returns the same instance throws, so every
        // reducer must build a new state object.
        if (next != current) {
            this.state.setValue(next);
            return;
        }
        throw new IllegalStateException("State should be immutable. Make sure you call copy().");
    }
}
