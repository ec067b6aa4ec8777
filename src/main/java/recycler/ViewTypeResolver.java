/*
 * A Kotlin Function1 singleton, shared through INSTANCE, that maps any item, including null, to
 * the boxed view type 0.
 */
package recycler;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ViewTypeResolver extends Lambda implements Function1 {
  public static final ViewTypeResolver INSTANCE = new ViewTypeResolver();

  public ViewTypeResolver() {
    super(1);
  }

  // Every item uses the same view type.
  @Override
  public Object invoke(final Object it) {
    return 0;
  }
}
