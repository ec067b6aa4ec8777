/*
 * Declares the splash screen's flipper, title, message and start button, its included error-retry
 * binding and a SplashViewModel slot. inflate builds the binding from fragment_splash, and
 * SplashBindingImpl supplies setViewModel and fills the views from the model's LiveData.
 */
package compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

import splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding
{
    public static final int NONE;
    /**
     * A binding for an included layout, so its views and variables are reached through it rather
     * than through fields of this class.
     */
    public final ErrorRetryBinding errorRetry;
    public final ViewFlipper flipper;
    public final TextView titleView;
    public final MaterialButton startButton;
    public final TextView messageView;
    /**
     * Stored by the subclass's setViewModel; null until then.
     */
    protected SplashViewModel viewModel;

    static {
        NONE = 0;
    }
    
    public abstract void setViewModel(final SplashViewModel viewModel);

    public SplashViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates fragment_splash and binds it through the app's DataBinderMapperImpl.
     */
    public static SplashBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // The cast needs fragment_splash to map to a SplashBinding subclass, or it throws
        // ClassCastException.
        return (SplashBinding) inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, null);
    }
    
    public SplashBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView imageView, final ErrorRetryBinding errorRetry, final ViewFlipper flipper, final TextView titleView, final NestedScrollView nestedScrollView, final MaterialButton startButton, final TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorRetry = errorRetry;
        this.flipper = flipper;
        this.titleView = titleView;
        this.startButton = startButton;
        this.messageView = messageView;
    }
}
