/*
 * An abstract data binding for the survey result screen. The implementing subclass passes the
 * inflated views to the constructor, which stores them in public final fields for fragments to
 * reach directly. The view model sits in mViewModel behind an abstract setter. Callers get an
 * instance from inflate and then hand it a view model, so that expressions can bind.
 */
package compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;
import org.lorberix.compass.survey.StripedLayout;

import app.survey.SurveyStateViewModel;

/**
 * Base for the result screen binding (fragment_result). The striped root is the coordinator;
 * resultImage is the user image that Coil fills, refreshLayout the pull-to-refresh container.
 */
public abstract class SurveyResultBinding extends ViewDataBinding {

    public final ImageView account;
    public final TextView messageView;
    public final TextView footerView;
    public final StripedLayout coordinator;
    public final TextView colorView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView qrNameView;
    public final TextView emphasizedView;
    public final NestedScrollView plainTextNotification;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialButton retakeButton;
    public final TextView dateView;
    public final ImageView resultImage;

    protected SurveyStateViewModel mViewModel;

    /**
     * The views are passed and assigned in the order the implementing subclass supplies them.
     * _localFieldCount goes to ViewDataBinding, which uses it as the number of observable fields
     * the binding watches.
     */
    protected SurveyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView account, TextView messageView, TextView footerView,
                                  StripedLayout coordinator, TextView colorView, TextView titleView,
                                  ImageView iconView, TextView qrNameView, TextView emphasizedView,
                                  NestedScrollView plainTextNotification, SwipeRefreshLayout refreshLayout,
                                  MaterialButton retakeButton, TextView dateView, ImageView resultImage) {
        // The base class must be set up before the view fields are assigned, as in any Java
        // constructor that calls super.
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.messageView = messageView;
        this.footerView = footerView;
        this.coordinator = coordinator;
        this.colorView = colorView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.qrNameView = qrNameView;
        this.emphasizedView = emphasizedView;
        this.plainTextNotification = plainTextNotification;
        this.refreshLayout = refreshLayout;
        this.retakeButton = retakeButton;
        this.dateView = dateView;
        this.resultImage = resultImage;
    }

    public abstract void setViewModel(SurveyStateViewModel viewModel);

    /**
     * Returns mViewModel as it stands, which is null until a subclass assigns it.
     */
    public SurveyStateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_result and binds it through the app's DataBinderMapperImpl.
     */
    public static SurveyResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null last argument selects the default binding component. The cast holds only if the
        // mapper produces a SurveyResultBinding for fragment_result.
        return (SurveyResultBinding) inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, null);
    }
}
