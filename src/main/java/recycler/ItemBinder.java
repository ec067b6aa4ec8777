/*
 * Holds the function that binds one item of type T into its binding B; the function is assigned
 * after construction.
 */
package recycler;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ItemBinder<B extends ViewDataBinding, T extends Matchable<? super T>> {

  public Function2<? super B, ? super T, Unit> binder;
}
