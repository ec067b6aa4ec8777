/*
 * Immutable snapshot of the privacy screen: the Privacy content, whether an error shows, which
 * error message resource applies, and whether loading is under way. The mask constructor and copy
 * use bit flags (1 privacy, 2 showError, 4 errorMessage, 8 loading) to choose, per field, between
 * a supplied value and a fallback. equals, hashCode and toString cover all four fields.
 */
package app.privacy;

import org.lorberix.compass.R;
import org.lorberix.compass.api.Privacy;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyState {
    public final int errorMessage;
    public final boolean loading;
    public final Privacy privacy;
    public final boolean showError;

    /**
     * Mask 15 sets all four bits, so every argument is ignored and all defaults apply.
     */
    public PrivacyState() {
        this(null, false, 0, false, 15);
    }

    public PrivacyState(Privacy privacy, boolean showError, int errorMessage, boolean loading, int mask) {
        // A set bit picks the default: an empty Privacy, no error, the no-connection message and
        // not loading. For example, mask 5 defaults privacy and errorMessage but keeps the passed
        // showError and loading.
        privacy = (mask & 1) != 0 ? new Privacy("", "") : privacy;
        showError = (mask & 2) != 0 ? false : showError;
        errorMessage = (mask & 4) != 0 ? R.string.no_connection_message : errorMessage;
        loading = (mask & 8) != 0 ? false : loading;
        Intrinsics.checkNotNullParameter(privacy, "privacy");
        this.privacy = privacy;
        this.showError = showError;
        this.errorMessage = errorMessage;
        this.loading = loading;
    }

    /**
     * Takes all four values as given; copy checks privacy for null before calling this.
     */
    public PrivacyState(Privacy privacy, boolean showError, int errorMessage, boolean loading) {
        this.privacy = privacy;
        this.showError = showError;
        this.errorMessage = errorMessage;
        this.loading = loading;
    }

    /**
     * Here a set bit keeps the field from privacyState instead of a default. For example, mask 7
     * keeps privacy, showError and errorMessage and takes only the new loading value.
     */
    public static PrivacyState copy(PrivacyState privacyState, Privacy privacy, boolean showError, int errorMessage, boolean loading, int mask) {
        Privacy newPrivacy = (mask & 1) != 0 ? privacyState.privacy : privacy;
        boolean newShowError = (mask & 2) != 0 ? privacyState.showError : showError;
        int newErrorMessage = (mask & 4) != 0 ? privacyState.errorMessage : errorMessage;
        boolean newLoading = (mask & 8) != 0 ? privacyState.loading : loading;
        Intrinsics.checkNotNullParameter(newPrivacy, "privacy");
        return new PrivacyState(newPrivacy, newShowError, newErrorMessage, newLoading);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacyState)) {
            return false;
        }
        PrivacyState privacyState = (PrivacyState) obj;
        if (!Intrinsics.areEqual(this.privacy, privacyState.privacy)) {
            return false;
        }
        if (this.showError != privacyState.showError) {
            return false;
        }
        if (this.errorMessage != privacyState.errorMessage) {
            return false;
        }
        return this.loading == privacyState.loading;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.privacy.hashCode() * 31;
        boolean showError = this.showError;
        int loadingBit = 1;
        if (showError) {
            showError = true;
        }
        // Each boolean adds 1 or 0 in the usual 31-multiplier chain, so states that are equal
        // produce equal hashes.
        int result = (((hashCode + (showError ? 1 : 0)) * 31) + this.errorMessage) * 31;
        boolean loading = this.loading;
        if (!loading) {
            loadingBit = loading ? 1 : 0;
        }
        return result + loadingBit;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("State(privacy=").append(this.privacy).append(", showError=").append(this.showError).append(", errorMessage=").append(this.errorMessage).append(", loading=").append(this.loading).append(')').toString();
    }
}
