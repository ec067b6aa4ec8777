/*
 * Keeps the hub screen's error and loading includes in step with three LiveData of a
 * SurveyViewModel. A setViewModel call or a LiveData change sets bits in mDirtyFlags under the
 * object's lock and asks for a rebind. executeBindings takes and clears those bits, re-reads only
 * the LiveData whose masks match, and pushes the values into the includes. It then runs the
 * includes' own pending bindings. invalidateAll and setLifecycleOwner are passed down to both
 * includes as well.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;

import app.survey.ui.SurveyViewModel;
import compass.databinding.ErrorRetryBinding;
import compass.databinding.LoadingBindingBase;

/**
 * Binds the hub screen to app.survey.ui.SurveyViewModel: loading shows the loading include,
 * showError shows the error include with errorMessage. Local field ids: 0 loading, 1 showError,
 * 2 errorMessage.
 */
public class NavigationBindingImpl extends NavigationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Both includes sit directly under the root (slot 0): error_retry in slot 1, loading in 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"error_retry", "loading"}, new int[] {1, 2},
                new int[] {R.layout.error_retry, R.layout.loading});
    }

    private final FrameLayout mboundView0;
    private final LoadingBindingBase mboundView01;
    // dirty flags: 0x1 viewModel.loading, 0x2 viewModel.showError, 0x4 viewModel.errorMessage,
    // 0x8 viewModel, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    public NavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private NavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ErrorRetryBinding) bindings[1]);
        // Registering each include as contained sends its rebind requests through this binding, so
        // one executeBindings pass runs all of them.
        setContainedBinding(this.error);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadingBindingBase) bindings[2];
        setContainedBinding(this.mboundView01);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The includes are invalidated too, because the executeBindingsOn calls at the end of
        // executeBindings are what run their pending work.
        error.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (error.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SurveyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three masks (0x19, 0x1a and 0x1c), so a new view model makes
            // the next pass re-read and re-register all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        error.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the slots given to updateLiveDataRegistration. Returning true makes
        // the base class schedule a rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelShowError((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelErrorMessage((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id leaves the flags alone and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowError(LiveData<Boolean> ViewModelShowError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorMessage(LiveData<Integer> ViewModelErrorMessage, int fieldId) {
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
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once. If it is null, every LiveData stays null, safeUnbox turns
        // the missing Booleans into false, and the error message is null.
        SurveyViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingSafeUnbox = false;
        LiveData<Boolean> viewModelShowError = null;
        boolean viewModelShowErrorSafeUnbox = false;
        int viewModelShowErrorViewVISIBLEViewGONE = 0;
        LiveData<Integer> viewModelErrorMessage = null;
        Integer viewModelErrorMessageGetValue = null;

        // 0x1f covers every bit, so any flag enters the read phase. Example: a showError change
        // sets only 0x2. Then 0x2 & 0x19 and 0x2 & 0x1c are 0, but 0x2 & 0x1a is not, so only
        // showError is re-read and only the error include's visibility changes.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Points local field 0 at the current LiveData and replaces the earlier
                // registration. Passing null drops it, so the LiveData of a replaced view model no
                // longer drives this binding.
                updateLiveDataRegistration(0, viewModelLoading);

                Boolean viewModelLoadingGetValue = null;
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // A null or false showError gives View.GONE and true gives View.VISIBLE. The
            // visibility local's starting 0 is never applied, because the write below checks the
            // same 0x1a mask.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.showError;
                }
                updateLiveDataRegistration(1, viewModelShowError);

                Boolean viewModelShowErrorGetValue = null;
                if (viewModelShowError != null) {
                    // read viewModel.showError.getValue()
                    viewModelShowErrorGetValue = viewModelShowError.getValue();
                }
                // read safeUnbox(viewModel.showError.getValue())
                viewModelShowErrorSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowErrorGetValue);
                // read safeUnbox(viewModel.showError.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowErrorViewVISIBLEViewGONE = viewModelShowErrorSafeUnbox ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                updateLiveDataRegistration(2, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Visibility is set directly on the include's root view, not through a variable of the
            // include.
            this.error.getRoot().setVisibility(viewModelShowErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.error.setErrorMessage(viewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView01.setIsLoading(viewModelLoadingSafeUnbox);
        }
        // The include passes run last, after the values above are set, so the new message and
        // loading state take effect in this same pass.
        executeBindingsOn(error);
        executeBindingsOn(mboundView01);
    }
}
