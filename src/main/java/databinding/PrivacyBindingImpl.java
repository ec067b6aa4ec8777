/*
 * Keeps the privacy screen's error include, view flipper and loading include in step with three
 * LiveData of a PrivacyViewModel. setViewModel and LiveData changes set bits in mDirtyFlags under
 * the object's lock and request a rebind. executeBindings takes and clears those bits and re-reads
 * only the LiveData whose masks match. It then shows either the error include or the flipper, sets
 * the message and the loading state, and finally runs both includes' pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the two includes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;

import app.privacy.PrivacyViewModel;
import compass.databinding.ErrorRetryBinding;
import compass.databinding.LoadingBindingBase;
import compass.databinding.PrivacyFragmentBinding;

/**
 * Binds the privacy screen to PrivacyViewModel: showErrorLiveData swaps the flipper for the error
 * include, errorMessageLiveData is its message, loadingLiveData drives the loading include. The
 * page and the button text come from PrivacyObserver. Local field ids: 0 loading, 1 showError,
 * 2 errorMessage.
 */
public class PrivacyBindingImpl extends PrivacyFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * webView goes to slot 4 and agree to slot 5. With the root in 0, the flipper in 1 and the two
     * includes in 2 and 3, the array needs 6 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // error_retry (slot 2) sits under the root, loading (slot 3) under the flipper (slot 1).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"error_retry"}, new int[] {2},
                new int[] {R.layout.error_retry});
        sIncludes.setIncludes(1, new String[] {"loading"}, new int[] {3},
                new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.agree, 5);
    }

    /**
     * Binding of the loading include that sits inside the flipper. Hiding the flipper hides it
     * too, whatever setIsLoading last set.
     */
    private final LoadingBindingBase mboundView1;
    // dirty flags: 0x1 viewModel.loadingLiveData, 0x2 viewModel.showErrorLiveData,
    // 0x4 viewModel.errorMessageLiveData, 0x8 viewModel, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    public PrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed to the base class out of order: agree 5, coordinator 0, error 2,
        // flipper 1, webView 4. The loading include in slot 3 is kept in this class.
        super(bindingComponent, root, 3, (MaterialButton) bindings[5], (CoordinatorLayout) bindings[0],
                (ErrorRetryBinding) bindings[2], (ViewFlipper) bindings[1], (WebView) bindings[4]);
        this.coordinator.setTag(null);
        // Contained includes send their rebind requests through this binding, so one
        // executeBindings pass covers them.
        setContainedBinding(this.error);
        this.mboundView1 = (LoadingBindingBase) bindings[3];
        setContainedBinding(this.mboundView1);
        this.viewFlipper.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The includes are invalidated along with this binding because its executeBindings is what
        // runs their passes.
        error.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in an include counts as pending here, since the executeBindingsOn calls
        // below are what run it.
        if (error.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PrivacyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PrivacyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of the masks 0x19, 0x1a and 0x1c, so after a new view model all three
            // LiveData are re-read and re-registered, and the old ones are dropped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        error.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 match the updateLiveDataRegistration slots below. Returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingLiveData((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelShowErrorLiveData((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelErrorMessageLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadingLiveData(LiveData<Boolean> ViewModelLoadingLiveData, int fieldId) {
        // LiveData changes come with BR._all; other field ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowErrorLiveData(LiveData<Boolean> ViewModelShowErrorLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorMessageLiveData(LiveData<Integer> ViewModelErrorMessageLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means changes made during this pass set new
        // bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the pass. With a null view model all three LiveData stay null, both
        // visibilities resolve as if showError were false, and the message is null.
        PrivacyViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelLoadingLiveData = null;
        boolean viewModelLoadingLiveDataSafeUnbox = false;
        LiveData<Boolean> viewModelShowErrorLiveData = null;
        boolean viewModelShowErrorLiveDataSafeUnbox = false;
        int viewModelShowErrorLiveDataViewVISIBLEViewGONE = 0;
        int viewModelShowErrorLiveDataViewGONEViewVISIBLE = 0;
        LiveData<Integer> viewModelErrorMessageLiveData = null;
        Integer viewModelErrorMessageLiveDataGetValue = null;

        // The masks are 0x19 = invalidateAll | viewModel | loading, 0x1a = invalidateAll |
        // viewModel | showError, and 0x1c = invalidateAll | viewModel | errorMessage. Example:
        // invalidateAll sets 0x10, which is in all three, so the first pass after construction
        // reads everything.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    viewModelLoadingLiveData = viewModel.loadingLiveData;
                }
                // Makes local field 0 observe the current loadingLiveData, replacing any earlier
                // one; null clears it.
                updateLiveDataRegistration(0, viewModelLoadingLiveData);

                Boolean viewModelLoadingLiveDataGetValue = null;
                if (viewModelLoadingLiveData != null) {
                    // read viewModel.loadingLiveData.getValue()
                    viewModelLoadingLiveDataGetValue = viewModelLoadingLiveData.getValue();
                }
                // read safeUnbox(viewModel.loadingLiveData.getValue())
                viewModelLoadingLiveDataSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataGetValue);
            }
            // Worked case: showErrorLiveData holding true gives error VISIBLE and flipper GONE.
            // False, null or no LiveData gives error GONE and flipper VISIBLE, so each pass shows
            // exactly one of the two.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showErrorLiveData
                    viewModelShowErrorLiveData = viewModel.showErrorLiveData;
                }
                updateLiveDataRegistration(1, viewModelShowErrorLiveData);

                Boolean viewModelShowErrorLiveDataGetValue = null;
                if (viewModelShowErrorLiveData != null) {
                    // read viewModel.showErrorLiveData.getValue()
                    viewModelShowErrorLiveDataGetValue = viewModelShowErrorLiveData.getValue();
                }
                // read safeUnbox(viewModel.showErrorLiveData.getValue())
                viewModelShowErrorLiveDataSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowErrorLiveDataGetValue);
                // read safeUnbox(viewModel.showErrorLiveData.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowErrorLiveDataViewVISIBLEViewGONE = viewModelShowErrorLiveDataSafeUnbox ? View.VISIBLE : View.GONE;
                // read safeUnbox(viewModel.showErrorLiveData.getValue()) ? View.GONE : View.VISIBLE
                viewModelShowErrorLiveDataViewGONEViewVISIBLE = viewModelShowErrorLiveDataSafeUnbox ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessageLiveData
                    viewModelErrorMessageLiveData = viewModel.errorMessageLiveData;
                }
                // The message is kept as a nullable Integer and passed to setErrorMessage
                // unchanged.
                updateLiveDataRegistration(2, viewModelErrorMessageLiveData);

                if (viewModelErrorMessageLiveData != null) {
                    // read viewModel.errorMessageLiveData.getValue()
                    viewModelErrorMessageLiveDataGetValue = viewModelErrorMessageLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            this.error.getRoot().setVisibility(viewModelShowErrorLiveDataViewVISIBLEViewGONE);
            this.viewFlipper.setVisibility(viewModelShowErrorLiveDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.error.setErrorMessage(viewModelErrorMessageLiveDataGetValue);
        }
        // Loading is written only when one of its mask bits is set, so a message-only change
        // leaves the include's loading state as it was.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setIsLoading(viewModelLoadingLiveDataSafeUnbox);
        }
        // The include passes run last so the values set above are applied in this same pass.
        executeBindingsOn(error);
        executeBindingsOn(mboundView1);
    }
}
