/*
 * Wraps an inflated data binding as a RecyclerView holder whose item view is the binding's root,
 * and keeps the item binder with it.
 */
package recycler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<
  B extends ViewDataBinding,
  M extends Matchable<? super M>,
  T extends Matchable<? super T>
> extends RecyclerView.ViewHolder {

  public final B binding;
  /**
   * BindingViewHolderFactory passes the configured view type here, not an adapter position.
   */
  public final int position;
  public final ItemBinder<B, T> binderHolder;

  public BindingViewHolder(
    final B binding,
    final int position,
    final ItemBinder<B, T> binderHolder
  ) {
    super(binding.getRoot());
    this.binding = binding;
    this.position = position;
    this.binderHolder = binderHolder;
  }
}
