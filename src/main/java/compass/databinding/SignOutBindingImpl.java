/*
 * Binds the title and subtitle LiveData of a SignOutViewModel to the two text views of the
 * sign-out screen. setViewModel, invalidateAll and LiveData changes reported through onFieldChange
 * each set a bit in dirtyFlags and lead to a rebind request. executeBindings later takes and
 * clears those bits, re-registers observers on whichever LiveData it reads, and pushes text only
 * to the views whose masks are hit. All flag access holds the object lock, so updates from other
 * threads only add bits.
 */
package compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;
import org.lorberix.compass.login.signout.SignOutFragment;

import signout.SignOutViewModel;

public class SignOutBindingImpl extends SignOutBinding
{
    /**
     * Slots 0 to 2 (root, title, subtitle) come from the layout's binding tags; the views listed
     * here are found by id instead and land in slots 3 to 6 of the 7-entry bindings array.
     */
    public static final SparseIntArray viewIds;
    /**
     * Pending-work bits: 0x1 title changed, 0x2 subtitle changed, 0x8 new model, 0x10 full
     * invalidate.
     */
    public long dirtyFlags;
    
    static {
        (viewIds = new SparseIntArray()).put(R.id.child, 3);
        SignOutBindingImpl.viewIds.put(R.id.message, 4);
        SignOutBindingImpl.viewIds.put(R.id.signOut, 5);
        SignOutBindingImpl.viewIds.put(R.id.cancel, 6);
    }
    
    public SignOutBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Maps the inflated tree into 7 slots, then hands the array to the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, SignOutBindingImpl.viewIds));
    }
    
    private SignOutBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // 2 is the number of observed fields. cancel is slot 6 and signOut slot 5.
        super(bindingComponent, view, 2, (MaterialButton)bindings[6], (ImageView)bindings[3], (TextView)bindings[4], (MaterialButton)bindings[5], (TextView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        ((NestedScrollView)bindings[0]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        // Tagging the root with this binding lets the data binding runtime look it up from the
        // view later.
        view.setTag(R.id.dataBinding, (Object)this);
        // Queues the first pass, so the texts are set even before a model arrives.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the pass sets fresh
            // bits and causes another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works with a single model.
        final SignOutViewModel viewModel = this.viewModel;
        String text = null;
        String text2 = null;
        // 0x1B is the union of the two masks below, so the model is read only when at least one
        // text needs work.
        if ((0x1BL & dirtyFlags) != 0x0L) {
            // 0x19 is 0x10 | 0x8 | 0x1. Example: after invalidateAll the flags are 0x10, so both
            // this test and the 0x1A test pass; a lone title change (0x1) passes here but fails
            // 0x1A, so the subtitle is left untouched.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData<String> title;
                if (viewModel != null) {
                    title = viewModel.title;
                }
                else {
                    title = null;
                }
                // Points local slot 0 at the current title LiveData, replacing any earlier one, so
                // its later changes reach onFieldChange with n equal to 0.
                this.updateLiveDataRegistration(0, title);
                if (title != null) {
                    text = title.getValue();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                LiveData<String> subtitle;
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                }
                else {
                    subtitle = null;
                }
                // Same for slot 1 and the subtitle LiveData.
                this.updateLiveDataRegistration(1, subtitle);
                if (subtitle != null) {
                    text2 = subtitle.getValue();
                }
            }
        }
        // Setters run outside the lock once all values are read; a missing model or LiveData
        // yields null text.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleView, text2);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone matches every mask, so any other pending bit
            // would add nothing.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local slot registered in executeBindings: 0 is the title and 1 the subtitle;
        // any other slot returns false, and no rebind follows.
        if (n != 0) {
            return n == 1 && this.onChangeViewModelSubtitle((LiveData<String>)o, n2);
        }
        return this.onChangeViewModelTitle((LiveData<String>)o, n2);
    }
    
    private boolean onChangeViewModelTitle(final LiveData<String> liveData, final int n) {
        // Only field id 0 marks the title dirty; returning true makes the runtime request a
        // rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelSubtitle(final LiveData<String> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // fragment must be a SignOutFragment, or the cast throws ClassCastException. It is
        // reported as set but not stored.
        if (BR.fragment == variableId) {
            final SignOutFragment fragment = (SignOutFragment)variable;
            return true;
        }
        if (BR.viewModel != variableId) {
            return false;
        }
        this.setViewModel((SignOutViewModel)variable);
        return true;
    }
    
    @Override
    public void setViewModel(final SignOutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 falls inside both text masks, so a new model refreshes both texts and
            // re-registers both LiveData slots.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }
}
