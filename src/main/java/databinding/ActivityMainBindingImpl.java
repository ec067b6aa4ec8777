/*
 * A binding for a layout with one root view and nothing to bind. Construction maps that view, tags
 * the root with this binding and invalidates. Because of this, hasPendingBindings reports true
 * until executeBindings clears the flag, and executeBindings does nothing else.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.lorberix.compass.R;

/**
 * Binding of activity_main. The layout has no variables or expressions; MainActivity sets it as
 * plain content and reaches the nav host by id.
 */
public class ActivityMainBindingImpl extends ViewDataBinding {

    private final FrameLayout mboundView0;
    // dirty flags: 0x1 invalidateAll
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A slot count of 1 collects only the root FrameLayout at index 0. The null arrays mean
        // there are no includes and no views that are looked up by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The R.id.dataBinding tag lets the data binding library find this instance again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a caller setting any variable learns that this binding
        // does not hold it.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
