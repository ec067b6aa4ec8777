/*
 * Binds the web page layout, whose root is the coordinator and whose WebView is found by id; with
 * no variables or expressions, a rebind only clears a dirty flag. The public constructor gathers
 * the views, and the private one hands them to the base class, registers on the root and requests
 * a first pass.
 */
package org.lorberix.mobility.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import org.lorberix.compass.R;

/**
 * Binding of fragment_webview. The layout has no expressions: the root is the coordinator and the
 * WebView is found by id.
 */
public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The WebView takes slot 1 of the bindings array and the root coordinator slot 0, hence
        // the 2 slots asked of mapBindings.
        sViewsWithIds.put(R.id.webView, 1);
    }

    // dirty flags: 0x1 invalidateAll
    private long mDirtyFlags = -1L;

    public FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (WebView) bindings[1]);
        // The coordinator is bindings[0], the root, so this clears the layout tag that selected
        // this binding.
        this.coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, which keeps the flag consistent
        // across threads.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
