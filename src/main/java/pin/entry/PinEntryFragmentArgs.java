/*
 * Navigation argument holder for an optional notification payload string. fromBundle reads it back
 * from the fragment's arguments Bundle, and instances compare by value.
 */
package pin.entry;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PinEntryFragmentArgs implements NavArgs {

    public final String notificationPayload;

    public PinEntryFragmentArgs() {
        // The payload is null when the screen is opened without one.
        this(null);
    }

    public PinEntryFragmentArgs(String notificationPayload) {
        this.notificationPayload = notificationPayload;
    }

    public static final PinEntryFragmentArgs fromBundle(Bundle bundle) {
        String notificationPayload;

        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // This class's loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(PinEntryFragmentArgs.class.getClassLoader());
        // A missing key and a key stored with a null value both give a null payload.
        if (bundle.containsKey("notificationPayload")) {
            notificationPayload = bundle.getString("notificationPayload");
        } else {
            notificationPayload = null;
        }
        return new PinEntryFragmentArgs(notificationPayload);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PinEntryFragmentArgs) {
                PinEntryFragmentArgs otherArgs = (PinEntryFragmentArgs) other;
                if (Intrinsics.areEqual(this.notificationPayload, otherArgs.notificationPayload)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String payload = this.notificationPayload;
        // A null payload hashes to 0, which matches equals, since two null payloads are equal.
        return payload != null ? payload.hashCode() : 0;
    }

    public String toString() {
        return "PinEntryFragmentArgs(notificationPayload=" + this.notificationPayload + ")";
    }
}
