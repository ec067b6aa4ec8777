/*
 * A base view model that holds screen state as LiveData changed by reducer functions, and
 * publishes one-off events as an Rx stream. updateState posts a reducer, the mediator built in
 * init applies it, and map and derive expose views of the state. As a ClockSource, it hands its
 * events subject to a fragment that uses it as eventSource.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch

open class BaseViewModel<S>(initialState: S) : ViewModel(), ClockSource {

    val stateUpdates = MutableLiveData<S.() -> S>()
    val disposables = CompositeDisposable()

    val state: LiveData<S>
    val events = PublishSubject.create<Any>()

    init {
        val temp = MediatorLiveData<S>()
        temp.value = initialState
        // Each reducer gets the current state as its receiver, and its result becomes the new
        // state.
        temp.addSource(stateUpdates) { s -> temp.value = temp.value!!.s() }
        state = temp
    }

    override fun getClock(): Observable<Any> = events

    infix fun <T> map(mapper: S.() -> T): LiveData<T> = state.map(mapper)

    fun <T> derive(computed: S.() -> T): LiveData<T> = state.derive(computed)

    override fun onCleared() = disposables.clear()

    fun launch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    /**
     * postValue lets this be called from any thread; the reducer runs later on the main thread.
     */
    fun updateState(block: S.() -> S) = stateUpdates.postValue(block)
}

/**
 * A LiveData of [mapper] applied to each value of this one; a mapped value equal to the current
 * one is not set again, so observers only see changes.
 */
fun <S, T> LiveData<S>.derive(mapper: S.() -> T): LiveData<T> {
    val derived = MediatorLiveData<T>()
    derived.addSource(this, LiveDataObserver<S>(mapper, derived))
    return derived
}
