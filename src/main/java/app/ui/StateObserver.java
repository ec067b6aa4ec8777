package app.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.v_2;

import functions.Function1;

public final class StateObserver<T> implements Observer {
    public final v_2 state;

    public StateObserver(v_2 state) {
        this.state = state;
    }

    @Override
    public void onChanged(Object value) {
        Function1 reducer = (Function1) value;
        Object current = this.state.d();
        t3.e_2.j(current);
        Object next = reducer.invoke(current);
        // Reference comparison: the reducer must return a new object; the same instance is
        // rejected even if its contents changed.
        if (next != current) {
            this.state.j(next);
            return;
        }
        throw new IllegalStateException("State should be immutable. Make sure you call copy().");
    }
}
