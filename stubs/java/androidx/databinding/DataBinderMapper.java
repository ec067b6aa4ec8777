/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime), which no
 * registry that this build can reach serves: the base class of the generated layout-to-binding mappers.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/loading_0", or 0. */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a BR variable id, or null. Abstract in the library; here it has a body because
     * nothing in the app calls it and the app's mappers do not override it.
     */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one depends on; MergedDataBinderMapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
