/*
 * Stand-in for the me.emmano.adapt RecyclerView library (AdapterDSL), which no registry that this
 * build can reach serves: holds how ModelAdapter creates its view holders and picks view types.
 * Called members only; the library's names.
 */
package me.emmano.adapt;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdapterDSL<M> {
    Function2<? super ViewGroup, ? super Integer, ? extends RecyclerView.ViewHolder> create;
    Function1<? super M, Integer> viewTypes;

    /** create(parent, viewType) makes the view holder. */
    public void onCreateViewHolder(
            Function2<? super ViewGroup, ? super Integer, ? extends RecyclerView.ViewHolder> create) {
        this.create = create;
    }

    /** viewTypes(model) is the view type of the model's row. */
    public void getViewTypes(Function1<? super M, Integer> viewTypes) {
        this.viewTypes = viewTypes;
    }
}
