/*
 * Declares the sign-out screen's cancel and sign-out buttons, its title and subtitle texts, and a
 * SignOutViewModel slot. inflate builds the binding from fragment_sign_out, and SignOutBindingImpl
 * supplies setViewModel, which stores the model here and schedules a rebind.
 */
package compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

import signout.SignOutViewModel;

public abstract class SignOutBinding extends ViewDataBinding
{
    public static final int NONE;
    public final MaterialButton cancel;
    public final MaterialButton signOut;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Written by the subclass's setViewModel; getViewModel returns null until a model is set.
     */
    protected SignOutViewModel viewModel;

    static {
        NONE = 0;
    }
    
    public abstract void setViewModel(final SignOutViewModel viewModel);

    public SignOutViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates fragment_sign_out and binds it through the app's DataBinderMapperImpl.
     */
    public static SignOutBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // The cast needs fragment_sign_out to map to a SignOutBinding subclass, or it throws
        // ClassCastException.
        return (SignOutBinding) inflateInternal(inflater, R.layout.fragment_sign_out, root, attachToRoot, null);
    }
    
    public SignOutBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final MaterialButton cancel, final ImageView child, final TextView message, final MaterialButton signOut, final TextView titleView, final TextView subtitleView) {
        // _localFieldCount tells the runtime how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.signOut = signOut;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
