/*
 * Binds the loading layout, showing its root only while isLoading unboxes to true. Setters and
 * invalidateAll set bits in dirtyFlags under the object lock and request a rebind; executeBindings
 * later takes and clears those bits in one step and applies the visibility.
 */
package compass.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;

public class LoadingBindingImpl extends LoadingBindingBase {

	/**
	 * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root layout.
	 */
	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.child, 1);
		sViewsWithIds.put(R.id.progress, 2);
		sViewsWithIds.put(R.id.guideline, 3);
	}

	/**
	 * Bit 0x1 marks a new isLoading value and 0x2 a full invalidation; the constructor's
	 * invalidateAll replaces the initial -1.
	 */
	public long dirtyFlags = -1;

	public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
				(androidx.constraintlayout.widget.Guideline) bindings[3], (android.widget.ProgressBar) bindings[2]);
		this.root.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Taking and zeroing the bits together means a setter running after this point
			// schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean isLoading = this.isLoading;
		boolean isLoadingSafeUnbox = false;
		int root0 = 0;

		if ((dirtyFlags & 0x3L) != 0) {

			// read safeUnbox(isLoading)
			isLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
			if ((dirtyFlags & 0x3L) != 0) {
				if (isLoadingSafeUnbox) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}

			// read safeUnbox(isLoading) ? View.VISIBLE : View.GONE
			root0 = (isLoadingSafeUnbox) ? android.view.View.VISIBLE : android.view.View.GONE;
		}
		// A null isLoading unboxes to false, so the root becomes GONE; only true makes it VISIBLE.
		if ((dirtyFlags & 0x3L) != 0) {
			this.root.setVisibility(root0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The constructor passes a local field count of 0, so there are no observed fields and no
		// field change ever asks for a rebind.
		return false;
	}

	@Override
	public void setIsLoading(java.lang.Boolean IsLoading) {
		this.isLoading = IsLoading;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.isLoading);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// isLoading is the only accepted variable.
		if (BR.isLoading == variableId) {
			setIsLoading((java.lang.Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
