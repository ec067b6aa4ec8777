package ca;

public abstract class b_2<T> extends org.koin.core.instance.DefinitionInstance<T> {
   public b_2(org.koin.core.definition.BeanDefinition<T> definition) {
      super(definition);
   }

   @Override
   public <T> T get(org.koin.core.instance.InstanceContext context) {
      return create(context);
   }
}
