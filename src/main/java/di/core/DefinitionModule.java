/*
 * addDefinition changes the definition's own Options object before storing it, ORing the module's
 * allowOverride and createdAtStart flags with the matching per-call options. A definition
 * therefore becomes overridable or eager if either side asks for it, and neither side can switch
 * the flag off again.
 */
package di.core;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Options;
import org.koin.dsl.ScopeSet;

import java.util.ArrayList;

/**
 * Collects bean definitions and merges the module flags into each definition's options.
 */
public final class DefinitionModule {
    public final boolean allowOverride;
    public final boolean createdAtStart;
    public final ArrayList<BeanDefinition<?>> definitions;
    public final ArrayList<ScopeSet> extras;

    public final <T> void addDefinition(BeanDefinition<T> definition, Options override) {
        Options options = definition.getOptions();
        boolean eager = true;
        options.setOverride(override.getOverride() || this.allowOverride);
        // For example, a module with createdAtStart false and per-call options with
        // isCreatedAtStart() true still leaves eager true. Eager is cleared only when both are
        // false.
        if (!override.isCreatedAtStart() && !this.createdAtStart) {
            eager = false;
        }
        options.setCreatedAtStart(eager);
        this.definitions.add(definition);
    }

    public DefinitionModule(boolean allowOverride, boolean createdAtStart) {
        this.allowOverride = allowOverride;
        this.createdAtStart = createdAtStart;
        this.definitions = new ArrayList<>();
        this.extras = new ArrayList<>();
    }
}
