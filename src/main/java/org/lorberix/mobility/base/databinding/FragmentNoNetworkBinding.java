package org.lorberix.mobility.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

/**
 * Base for the no-network screen binding (fragment_no_network): a message and a retry button.
 */
public abstract class FragmentNoNetworkBinding extends ViewDataBinding {

    public final MaterialButton retryButton;

    protected FragmentNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       MaterialButton retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
    }

    /**
     * Inflates fragment_no_network and binds it through the base DataBinderMapperImpl.
     */
    public static FragmentNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentNoNetworkBinding) inflateInternal(inflater, R.layout.fragment_no_network, root, attachToRoot, null);
    }
}
