package ca;

public final class b_2<T> extends a_2<T> {
   public b_2(ba.a_2<T> definition) {
      super(definition);
   }

   @Override
   public <T> T b(q.c_2 context) {
      return a(context);
   }
}
