package app.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.v_2;

import functions.Function1;

public final class LiveDataObserver<T> implements Observer<T> {
    public final Function1 callback;
    public final v_2 state;

    @Override
    public final void onChanged(T value) {
        // The callback runs on every change, even when state is then left untouched.
        Object mapped = this.callback.invoke(value);
        if (!t3.e_2.c(mapped, this.state.d())) {
            this.state.j(mapped);
        }
    }

    public LiveDataObserver(Function1 callback, v_2 state) {
        this.callback = callback;
        this.state = state;
    }
}
