/*
 * Enables the fragment's button once the scrolled view can no longer scroll down.
 */
package app.privacy;

import android.view.View;
import android.widget.Button;

import compass.databinding.PrivacyFragmentBinding;


import org.lorberix.compass.privacy.PrivacyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final PrivacyFragment fragment;

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PrivacyFragment privacyFragment = this.fragment;
        Intrinsics.checkNotNullParameter(privacyFragment, "this$0");
        Button button = null;
        // canScrollVertically(1) is false at the bottom edge, and also when the content is shorter
        // than the view, in which case the first scroll event enables the button. The listener
        // never disables it again, and a null binding skips the change.
        if (!v.canScrollVertically(1)) {
            PrivacyFragmentBinding privacyFragmentBinding = privacyFragment.binding;
            if (privacyFragmentBinding != null) {
                button = privacyFragmentBinding.button;
            }
            if (button != null) {
                button.setEnabled(true);
            }
        }
    }

    public ScrollListener(PrivacyFragment privacyFragment) {
        this.fragment = privacyFragment;
    }
}
