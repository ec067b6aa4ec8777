/*
 * Pushes view-model values into a PrivacyFragment's views, and the kind given at construction
 * picks the branch: 0 expects a Boolean loading flag, and any other kind expects a Privacy. Each
 * branch reads the fragment's binding at call time and leaves the views alone when the binding is
 * null.
 */
package app.privacy;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.lifecycle.Observer;

import compass.databinding.PrivacyFragmentBinding;


import org.lorberix.compass.api.Privacy;
import org.lorberix.compass.privacy.PrivacyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyObserver implements Observer {
    /**
     * Only 0 is special; every other value takes the Privacy branch.
     */
    public final int kind;
    public final PrivacyFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Button button = null;
        WebView webView = null;
        switch (this.kind) {
            case 0: {
                PrivacyFragment privacyFragment = this.fragment;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(privacyFragment, "this$0");
                PrivacyFragmentBinding privacyFragmentBinding = privacyFragment.binding;
                if (privacyFragmentBinding != null) {
                    ViewFlipper viewFlipper = privacyFragmentBinding.viewFlipper;
                    Intrinsics.checkNotNullExpressionValue(value, "it");
                    // true shows child 0 and false shows child 1, so when loading ends (false) the
                    // flipper moves to the second child. A null value fails the check above.
                    viewFlipper.setDisplayedChild(!value.booleanValue() ? 1 : 0);
                }
                return;
            }
            default: {
                Privacy privacy = (Privacy) obj;
                PrivacyFragment privacyFragment = this.fragment;
                Intrinsics.checkNotNullParameter(privacyFragment, "this$0");
                PrivacyFragmentBinding privacyFragmentBinding = privacyFragment.binding;
                // The URL is loaded only when both the binding and its webView are present.
                if (!(privacyFragmentBinding == null || (webView = privacyFragmentBinding.webView) == null)) {
                    webView.loadUrl(privacy.getUrl());
                }
                // The binding is read again, so the button text is set whether or not the web view
                // was loaded.
                PrivacyFragmentBinding currentBinding = privacyFragment.binding;
                if (currentBinding != null) {
                    button = currentBinding.button;
                }
                if (button != null) {
                    button.setText(privacy.getButtonText());
                    return;
                }
                return;
            }
        }
    }

    public PrivacyObserver(PrivacyFragment privacyFragment, int kind) {
        this.kind = kind;
        this.fragment = privacyFragment;
    }
}
