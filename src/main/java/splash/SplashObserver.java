package splash;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import compass.databinding.SplashBinding;

import org.lorberix.compass.splash.SplashFragment;

/**
 * One observer type serves the splash view model's three streams, told apart by kind: 0 takes the
 * navigation action id, 1 the loading flag, 2 the error flag.
 */
public final class SplashObserver implements Observer<Object> {
    public final SplashFragment fragment;
    public final int kind;

    public SplashObserver(SplashFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Leaves the splash screen by the given action.
                NavHostFragment.findNavController(fragment).navigate((Integer) value, null, null);
                return;
            case 1: {
                SplashBinding binding = fragment.binding;
                // Loading shows child 0 (the spinner), otherwise child 1 (the content). A null
                // binding (no view) skips the update.
                if (binding != null) {
                    binding.flipper.setDisplayedChild((Boolean) value ? 0 : 1);
                }
                return;
            }
            default: {
                SplashBinding binding = fragment.binding;
                // The error view and the content are never shown together.
                if (binding != null) {
                    boolean error = (Boolean) value;
                    binding.errorRetry.getRoot().setVisibility(error ? View.VISIBLE : View.GONE);
                    binding.flipper.setVisibility(error ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
}
