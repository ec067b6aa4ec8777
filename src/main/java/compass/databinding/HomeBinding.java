/*
 * Declares the view references and the SurveyViewModel slot of the home survey screen, which a
 * concrete data binding subclass fills. inflate hands the layout to the data binding runtime,
 * which creates that subclass and passes the views it found to the constructor. Callers then reach
 * the views through the public final fields and attach a model through setViewModel, after which
 * getViewModel returns it.
 */
package compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

import app.survey.SurveyViewModel;

/**
 * Base for the home screen binding: survey list, texts, error include and flipper. Subclasses
 * must store the SurveyViewModel and schedule a rebind in setViewModel.
 */
public abstract class HomeBinding extends ViewDataBinding
{
    public static final int NONE;
    public final ImageView account;
    public final CoordinatorLayout rootLayout;
    public final TextView descriptionView;
    public final ErrorRetryBinding errorRetry;
    public final ViewFlipper flipper;
    public final ImageView iconView;
    public final RecyclerView listView;
    public final MaterialButton actionButton;
    public final TextView titleView;
    /**
     * Protected so the subclass can store the model in setViewModel; it stays null until then, and
     * getViewModel returns it unchanged.
     */
    protected SurveyViewModel viewModel;

    static {
        NONE = 0;
    }
    
    public abstract void setViewModel(final SurveyViewModel viewModel);

    public SurveyViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates fragment_survey and binds it through the app's DataBinderMapperImpl.
     */
    public static HomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // The cast needs the layout to map to a HomeBinding subclass, or it throws
        // ClassCastException.
        return (HomeBinding) inflateInternal(inflater, R.layout.fragment_survey, root, attachToRoot, null);
    }
    
    public HomeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView account, final CoordinatorLayout rootLayout, final TextView descriptionView, final ErrorRetryBinding errorRetry, final ViewFlipper flipper, final ImageView iconView, final RecyclerView listView, final MaterialButton actionButton, final TextView titleView) {
        // _localFieldCount is the number of observed slots the subclass tracks; each view argument
        // is then stored once in a final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.errorRetry = errorRetry;
        this.flipper = flipper;
        this.iconView = iconView;
        this.listView = listView;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }
}
