package compass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for the error_retry include: a message and a try-again button. The message is a string
 * resource id held in errorMessage; null or 0 shows no text.
 */
public abstract class ErrorRetryBinding extends ViewDataBinding {

    public final MaterialButton tryAgainButton;

    protected Integer mErrorMessage;

    protected ErrorRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MaterialButton tryAgainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tryAgainButton = tryAgainButton;
    }

    public abstract void setErrorMessage(Integer errorMessage);

    public Integer getErrorMessage() {
        return mErrorMessage;
    }
}
