/*
 * Abstract base for the fragment_navigation binding. It holds the binding of the error_retry
 * include and the SurveyViewModel field, leaves setViewModel to a subclass, and creates instances
 * through inflateInternal.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import org.lorberix.compass.R;

import app.survey.ui.SurveyViewModel;
import compass.databinding.ErrorRetryBinding;

/**
 * Base for the hub screen binding (fragment_navigation): the loading and error_retry includes.
 */
public abstract class NavigationBinding extends ViewDataBinding {

    public final ErrorRetryBinding error;

    /**
     * Null until setViewModel runs; the subclass setter writes it and getViewModel only reads it
     * back.
     */
    protected SurveyViewModel mViewModel;

    protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ErrorRetryBinding error) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
    }

    public abstract void setViewModel(SurveyViewModel viewModel);

    public SurveyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_navigation and binds it through the app's DataBinderMapperImpl.
     */
    public static NavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the binding made for this layout is not a
        // NavigationBinding.
        return (NavigationBinding) inflateInternal(inflater, R.layout.fragment_navigation, root, attachToRoot, null);
    }
}
