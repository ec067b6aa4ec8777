/*
 * Stand-in for the me.emmano.adapt RecyclerView library (ModelAdapter), which no registry that this
 * build can reach serves: a ListAdapter over the app's recycler.BindingViewHolder rows, diffed by
 * recycler.Matchable (same item) and equals (same contents).
 */
package me.emmano.adapt;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function2;

import recycler.BindingViewHolder;
import recycler.Matchable;

public class ModelAdapter<M extends Matchable<? super M>> extends ListAdapter<M, BindingViewHolder<?, M, ?>> {
    private final AdapterDSL<M> dsl;

    public ModelAdapter(AdapterDSL<M> dsl) {
        super(new Differ<M>());
        this.dsl = dsl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BindingViewHolder<?, M, ?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (BindingViewHolder<?, M, ?>) dsl.create.invoke(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return dsl.viewTypes.invoke(getItem(position));
    }

    /**
     * Binds the row's model: sets it as the holder's variable (the holder's position field holds
     * the variable id), runs the holder's binder on it, then executes the bindings at once.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(BindingViewHolder<?, M, ?> holder, int position) {
        M model = getItem(position);
        ViewDataBinding binding = holder.binding;
        binding.setVariable(holder.position, model);
        Function2 binder = holder.binderHolder.binder;
        if (binder != null) {
            binder.invoke(binding, model);
        }
        binding.executePendingBindings();
    }

    private static final class Differ<M extends Matchable<? super M>> extends DiffUtil.ItemCallback<M> {
        @Override
        public boolean areItemsTheSame(M oldItem, M newItem) {
            return oldItem.matches(newItem);
        }

        @Override
        public boolean areContentsTheSame(M oldItem, M newItem) {
            return oldItem.equals(newItem);
        }
    }
}
