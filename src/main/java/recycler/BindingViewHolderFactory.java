/*
 * Creates the view holders for an adapter built by AdapterConfigFactory. Each call inflates the
 * factory's layout in the parent's context without attaching it. It then pairs the binding with a
 * new ItemBinder that carries the factory's binder function.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import me.emmano.adapt.AdapterDSL;

public final class BindingViewHolderFactory
    extends Lambda implements Function2 {
  public final AdapterDSL config;
  public final AdapterConfigFactory provider;

  public BindingViewHolderFactory(final AdapterDSL config, final AdapterConfigFactory provider) {
    super(2);
    this.config = config;
    this.provider = provider;
  }

  // Inflates the item layout and wraps it in a holder together with the item binder.
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Object invoke(final Object o1, final Object o2) {
    // The second argument is the view type; it is only unboxed, and the holder takes its type from
    // the factory instead. A non-Number argument fails with ClassCastException.
    final ViewGroup parent = (ViewGroup) o1;
    ((Number) o2).intValue();

    final AdapterDSL adapterConfig = config;
    final AdapterConfigFactory itemFactory = provider;
    final int layoutId = itemFactory.layoutId;
    final int type = itemFactory.viewType;
    Objects.requireNonNull(adapterConfig);

    final ItemBinder binderHolder = new ItemBinder();

    binderHolder.binder = provider.binder;

    // attachToRoot is false because RecyclerView attaches item views itself; parent only supplies
    // the layout parameters.
    final ViewDataBinding dataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        layoutId,
        parent,
        false,
        null);

    return new BindingViewHolder(
      dataBinding,
      type,
      binderHolder
    );
  }
}
