package compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

import app.privacy.PrivacyViewModel;

/**
 * Base for the privacy screen binding (fragment_privacy): the page in a WebView, the agree button
 * below it, a flipper between loading and the page, and the error_retry include.
 */
public abstract class PrivacyFragmentBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final CoordinatorLayout coordinator;
    public final ErrorRetryBinding error;
    public final ViewFlipper viewFlipper;
    public final WebView webView;

    protected PrivacyViewModel mViewModel;

    protected PrivacyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialButton button, CoordinatorLayout coordinator,
                                     ErrorRetryBinding error, ViewFlipper viewFlipper, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.coordinator = coordinator;
        this.error = error;
        this.viewFlipper = viewFlipper;
        this.webView = webView;
    }

    public abstract void setViewModel(PrivacyViewModel viewModel);

    public PrivacyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_privacy and binds it through the app's DataBinderMapperImpl.
     */
    public static PrivacyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PrivacyFragmentBinding) inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, null);
    }
}
