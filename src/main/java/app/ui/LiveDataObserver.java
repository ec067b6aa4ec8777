/*
 * Maps each observed value through a callback and stores the result in a MediatorLiveData,
 * skipping the write when the result equals the current value.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver<T> implements Observer<T> {
    public final Function1 callback;
    public final MediatorLiveData state;

    @Override
    public final void onChanged(T value) {
        Object mapped = this.callback.invoke(value);
        // The equality check is null-safe, so for example a current "A" and a mapped "A" cause no
        // setValue and no observer notification.
        if (!Intrinsics.areEqual(mapped, this.state.getValue())) {
            this.state.setValue(mapped);
        }
    }

    public LiveDataObserver(Function1 callback, MediatorLiveData state) {
        this.callback = callback;
        this.state = state;
    }
}
