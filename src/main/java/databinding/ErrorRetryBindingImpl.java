/*
 * Holds the error_retry binding. setErrorMessage stores the id, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the flags under the lock, resolves the id to text
 * and writes it to the message view. The constructor ends with invalidateAll, so the first pass
 * runs even before a message is set, and leaves the text empty. The try-again button takes part in
 * no expression; it is only found by id and handed to the base class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;

import compass.databinding.ErrorRetryBinding;

/**
 * Binds error_retry: the message view shows the string resource errorMessage, or nothing when it
 * is null or 0.
 */
public class ErrorRetryBindingImpl extends ErrorRetryBinding {

    /**
     * Puts the button's id at binding slot 2, so mapBindings collects it even though no expression
     * uses it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tryAgainButton, 2);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // dirty flags: 0x1 errorMessage, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ErrorRetryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 is the root LinearLayout, 1 is the message TextView, and 2 is
        // the button listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ErrorRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here. executeBindings tests the mask 0x3, so this bit alone also
            // forces the text to be rewritten.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // The id is compared with BR.errorMessage. Any other id falls through to false.
        if (BR.errorMessage == variableId) {
            setErrorMessage((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorMessage(Integer ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is requested. The text itself is updated
        // later, in executeBindings.
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags together under the lock matters. A setter that runs
            // during this pass sets fresh bits for the next rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer errorMessage = mErrorMessage;
        int errorMessageSafeUnbox = 0;
        String errorMessageText = null;

        // safeUnbox turns null into 0. Both null and 0 skip getString and leave the text null. Any
        // other value is resolved as a string resource through the root view's context.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(errorMessage)
            errorMessageSafeUnbox = ViewDataBinding.safeUnbox(errorMessage);
            // read errorMessage != 0 ? context.getString(errorMessage) : null
            if (errorMessageSafeUnbox != 0) {
                errorMessageText = getRoot().getContext().getString(errorMessageSafeUnbox);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This uses the same mask as the read above, so the view is written only after
            // errorMessage changed or everything was invalidated.
            TextViewBindingAdapter.setText(this.mboundView1, errorMessageText);
        }
    }
}
