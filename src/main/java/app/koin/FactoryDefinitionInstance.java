/*
 * A Koin instance holder that calls create again on every get and keeps no instance.
 */
package app.koin;

public abstract class FactoryDefinitionInstance<T> extends org.koin.core.instance.DefinitionInstance<T> {
   public FactoryDefinitionInstance(org.koin.core.definition.BeanDefinition<T> definition) {
      super(definition);
   }

   @Override
   public <T> T get(org.koin.core.instance.InstanceContext context) {
      return create(context);
   }
}
