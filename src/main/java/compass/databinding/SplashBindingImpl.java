/*
 * Drives the splash screen from a SplashViewModel. Its spinner, error, retryRes and splash
 * LiveData feed the included loading and error-retry layouts, the flipper's visibility, and the
 * title, message and button texts. A LiveData change, a new model or invalidateAll sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings takes and clears the bits under the lock,
 * reads and re-registers only the LiveData whose masks are hit, and applies the matching setters.
 * It then runs both included bindings so parent and children update in one pass. Lifecycle owner,
 * invalidation and pending checks are all forwarded to both included bindings.
 */
package compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;
import org.lorberix.compass.api.Splash;

import splash.SplashViewModel;

public class SplashBindingImpl extends SplashBinding
{
    /**
     * Two included layouts in a 9-slot array: error_retry inside view 0 (the root FrameLayout)
     * lands in slot 5, and loading inside view 1 (the flipper) lands in slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by id rather than by tag: splashScreen goes to slot 7 and child to slot 8.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bits: 0x1 spinner, 0x2 error, 0x4 retryRes, 0x8 splash, 0x10 error-retry binding, 0x20 new
     * model, 0x40 full invalidate.
     */
    public long dirtyFlags;
    /**
     * Binding of the included loading layout; it has no public field, so only this class sets its
     * isLoading value.
     */
    public final LoadingBindingBase mboundView0;
    
    static {
        (includes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(0, new String[] { "error_retry" }, new int[] { 5 }, new int[] { R.layout.error_retry });
        includes.setIncludes(1, new String[] { "loading" }, new int[] { 6 }, new int[] { R.layout.loading });
        (viewIds = new SparseIntArray()).put(R.id.splashScreen, 7);
        SplashBindingImpl.viewIds.put(R.id.child, 8);
    }
    
    public SplashBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, SplashBindingImpl.includes, SplashBindingImpl.viewIds));
    }
    
    private SplashBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Five local slots: 0 to 3 hold the model's LiveData, and 4 is reported by onFieldChange
        // for the error-retry binding.
        super(bindingComponent, view, 5, (ImageView)bindings[8], (ErrorRetryBinding)bindings[5], (ViewFlipper)bindings[1], (TextView)bindings[3], (NestedScrollView)bindings[7], (MaterialButton)bindings[4], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        this.setContainedBinding(super.errorRetry);
        this.flipper.setTag((Object)null);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        this.mboundView0 = (LoadingBindingBase)bindings[6];
        this.setContainedBinding(this.mboundView0);
        this.titleView.setTag((Object)null);
        this.startButton.setTag((Object)null);
        this.messageView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Queues the first pass, which also invalidates both included bindings.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; changes made during the pass set new bits for the
        // next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SplashViewModel viewModel = this.viewModel;
        Integer value = null;
        boolean booleanValue = false;
        int errorVisibility = 0;
        int flipperVisibility = 0;
        String title = null;
        String buttonText = null;
        String message = null;
        // 0x6F holds every model bit plus 0x20 and 0x40; a lone 0x10 from the error-retry binding
        // skips all reading here.
        if ((0x6FL & dirtyFlags) != 0x0L) {
            // 0x61 is full invalidate, a new model or a spinner change.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                LiveData<Boolean> spinner;
                if (viewModel != null) {
                    spinner = viewModel.spinner;
                }
                else {
                    spinner = null;
                }
                // Points slot 0 at the current model's spinner LiveData, replacing any earlier
                // registration.
                this.updateLiveDataRegistration(0, spinner);
                Boolean b2;
                if (spinner != null) {
                    b2 = spinner.getValue();
                }
                else {
                    b2 = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing model or an unset
                // spinner shows no loading.
                booleanValue = safeUnbox(b2);
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                LiveData<Boolean> error;
                if (viewModel != null) {
                    error = viewModel.error;
                }
                else {
                    error = null;
                }
                // Slot 1 now observes the current error LiveData.
                this.updateLiveDataRegistration(1, error);
                Boolean b3;
                if (error != null) {
                    b3 = error.getValue();
                }
                else {
                    b3 = null;
                }
                // Example: an error value of true gives errorVisibility VISIBLE and
                // flipperVisibility GONE; null or false gives the reverse.
                final boolean r = safeUnbox(b3);
                if ((dirtyFlags & 0x62L) != 0x0L) {
                    long dirtyFlags2;
                    long n;
                    if (r) {
                        dirtyFlags2 = (dirtyFlags | 0x100L);
                        n = 1024L;
                    }
                    else {
                        dirtyFlags2 = (dirtyFlags | 0x80L);
                        n = 512L;
                    }
                    dirtyFlags = (dirtyFlags2 | n);
                }
                // The error view and the flipper are never visible together.
                errorVisibility = (r ? View.VISIBLE : View.GONE);
                flipperVisibility = (r ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                LiveData<Integer> retryRes;
                if (viewModel != null) {
                    retryRes = viewModel.retryRes;
                }
                else {
                    retryRes = null;
                }
                // Slot 2 observes retryRes; the Integer is passed on as is, null included, and is
                // never unboxed here.
                this.updateLiveDataRegistration(2, retryRes);
                if (retryRes != null) {
                    value = retryRes.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                LiveData<Splash> splash2;
                if (viewModel != null) {
                    splash2 = viewModel.splash;
                }
                else {
                    splash2 = null;
                }
                // Slot 3 observes the splash LiveData.
                this.updateLiveDataRegistration(3, splash2);
                Splash splash;
                if (splash2 != null) {
                    splash = splash2.getValue();
                }
                else {
                    splash = null;
                }
                // With no Splash value the three texts stay null and are pushed as null, replacing
                // whatever the last Splash showed.
                if (splash != null) {
                    // The body goes to messageView, and buttonText becomes the start button's
                    // label.
                    message = splash.getBody();
                    title = splash.getTitle();
                    buttonText = splash.getButtonText();
                }
            }
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            // Visibility is set on the root view of the included layout.
            super.errorRetry.getRoot().setVisibility(errorVisibility);
            this.flipper.setVisibility(flipperVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            super.errorRetry.setErrorMessage(value);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            this.mboundView0.setIsLoading(booleanValue);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.startButton, buttonText);
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        // Runs both included bindings after this binding's setters, so the error message and
        // loading state set above reach their views in the same pass.
        executeBindingsOn(super.errorRetry);
        executeBindingsOn(this.mboundView0);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either included binding has work; the lock covers only
            // this binding's own flags.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (super.errorRetry.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 matches every setter mask, and the included bindings are invalidated too, so
            // every view refreshes.
            this.dirtyFlags = 64L;
        }
        super.errorRetry.invalidateAll();
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local slot: 0 spinner, 1 error, 2 retryRes, 3 splash, 4 the error-retry
        // binding; any other slot returns false.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeErrorRetry((ErrorRetryBinding)o, n2);
            }
            case 3: {
                return this.onChangeViewModelSplash((LiveData<Splash>)o, n2);
            }
            case 2: {
                return this.onChangeViewModelRetryRes((LiveData<Integer>)o, n2);
            }
            case 1: {
                return this.onChangeViewModelError((LiveData<Boolean>)o, n2);
            }
            case 0: {
                return this.onChangeViewModelSpinner((LiveData<Boolean>)o, n2);
            }
        }
    }
    
    private boolean onChangeViewModelSpinner(final LiveData<Boolean> liveData, final int n) {
        // Each handler marks its bit only for field id 0 and returns true so the runtime requests
        // a rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelError(final LiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelRetryRes(final LiveData<Integer> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelSplash(final LiveData<Splash> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeErrorRetry(final ErrorRetryBinding errorRetryBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to both included bindings, so their LiveData observers follow the same
        // lifecycle as this binding.
        super.errorRetry.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // viewModel is the only variable. Other ids are rejected.
        if (BR.viewModel != variableId) {
            return false;
        }
        // Throws ClassCastException if the object is not a SplashViewModel.
        this.setViewModel((SplashViewModel)variable);
        return true;
    }
    
    @Override
    public void setViewModel(final SplashViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 lies in every model mask, so a new model re-reads all four LiveData and
            // re-registers slots 0 to 3.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }
}
