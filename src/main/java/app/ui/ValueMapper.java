package app.ui;

import functions.Function1;

import mapping.MapFunction;

public final class ValueMapper implements MapFunction {
    public final Function1 mapper;

    public ValueMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        // Delegates directly to mapper; anything mapper throws propagates unchanged.
        return this.mapper.invoke(input);
    }
}
