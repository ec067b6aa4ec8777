package compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import signout.SignOutViewModel;

/**
 * Base for the sign-out screen binding. Subclasses must store the view model and schedule a rebind
 * in setViewModel.
 */
public abstract class SignOutBinding extends ViewDataBinding
{
    public static final int NONE;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public SignOutViewModel viewModel;

    static {
        NONE = 0;
    }
    
    public abstract void setViewModel(final SignOutViewModel p0);
    
    /**
     * The ImageView and message TextView are accepted but not kept, so they are not reachable as
     * fields.
     */
    public SignOutBinding(final Object o, final View view, final int n, final MaterialButton primaryButton, final ImageView child, final TextView message, final MaterialButton secondaryButton, final TextView titleView, final TextView subtitleView) {
        super(o, view, n);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
