package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

/**
 * Base for the help screen binding (fragment_help): a close button over the help page.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {

    public final MaterialButton close;
    public final WebView webView;

    protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton close, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.webView = webView;
    }

    /**
     * Inflates fragment_help and binds it through the app's DataBinderMapperImpl.
     */
    public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentHelpBinding) inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, null);
    }
}
