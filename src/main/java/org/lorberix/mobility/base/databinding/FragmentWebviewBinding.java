package org.lorberix.mobility.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import org.lorberix.compass.R;

/**
 * Base for the in-app web page binding (fragment_webview): a WebView in a coordinator that also
 * hosts snackbars.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final WebView webView;

    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CoordinatorLayout coordinator, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.webView = webView;
    }

    /**
     * Inflates fragment_webview and binds it through the base DataBinderMapperImpl.
     */
    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentWebviewBinding) inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, null);
    }
}
