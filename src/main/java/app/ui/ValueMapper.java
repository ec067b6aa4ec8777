/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface, so apply just forwards the
 * input and returns the result.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.functions.Function;

public final class ValueMapper implements Function {
    public final Function1 mapper;

    public ValueMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        return this.mapper.invoke(input);
    }
}
