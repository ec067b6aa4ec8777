/*
 * Binds the no-network layout, which has no variables or expressions, so a rebind only clears a
 * dirty flag. The public constructor gathers the views through mapBindings; the private one stores
 * them, registers itself on the root and requests a first pass.
 */
package org.lorberix.mobility.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

/**
 * Binding of fragment_no_network. The layout has no expressions: it only finds the retry button.
 */
public class FragmentNoNetworkBindingImpl extends FragmentNoNetworkBinding {

    /**
     * The retry button goes to slot 1 of the bindings array and the root takes slot 0, which is
     * why mapBindings is asked for 2 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retryButton, 1);
    }

    private final LinearLayout mboundView0;
    // dirty flags: 0x1 invalidateAll
    private long mDirtyFlags = -1L;

    public FragmentNoNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentNoNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served to select this binding and is cleared; the next line
        // stores the binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this lock, as in hasPendingBindings and
        // executeBindings.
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
        // No variable exists in this layout, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, which makes hasPendingBindings false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
