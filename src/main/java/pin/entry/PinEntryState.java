/*
 * Immutable snapshot of the PIN entry screen: six digit image ids, a message and its color, the
 * pin typed so far, and three flags, with value equality over all twelve fields. Two bit masks
 * drive it, with opposite meanings. In the mask constructor a set bit picks the field's default,
 * while in copy a set bit keeps the original's value. Bits run from 1 for digit1 to 2048 for
 * enableFingerprintButton, in field order. message and pin must end up non-null, but callers may
 * pass null for either one when its bit means the passed value is ignored.
 */
package pin.entry;

import org.lorberix.compass.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Current state of the UI entry
 */
public final class PinEntryState {
    public final int digit1;
    public final int digit2;
    public final int digit3;
    public final int digit4;
    public final int digit5;
    public final int digit6;
    public final String message;
    public final int messageColor;
    public final String pin;
    public final boolean isPinValid;
    public final boolean maxNumberOfAttemptsReached;
    public final boolean enableFingerprintButton;

    /**
     * Builds a changed state in one call: unset bits take the new value and set bits keep the
     * original's. For example, mask 3839 (every bit but 256) keeps everything except pin, which
     * becomes newPin, and mask 0 replaces every field.
     */
    public static PinEntryState copy(
            PinEntryState original,
            int newDigit1,
            int newDigit2,
            int newDigit3,
            int newDigit4,
            int newDigit5,
            int newDigit6,
            String newMessage,
            int newMessageColor,
            String newPin,
            boolean newIsPinValid,
            boolean newMaxNumberOfAttemptsReached,
            boolean newEnableFingerprintButton,
            int mask) {
        int flag = mask & 1;
        int digit1 = flag != 0 ? original.digit1 : newDigit1;
        flag = mask & 2;
        int digit2 = flag != 0 ? original.digit2 : newDigit2;
        flag = mask & 4;
        int digit3 = flag != 0 ? original.digit3 : newDigit3;
        flag = mask & 8;
        int digit4 = flag != 0 ? original.digit4 : newDigit4;
        flag = mask & 16;
        int digit5 = flag != 0 ? original.digit5 : newDigit5;
        flag = mask & 32;
        int digit6 = flag != 0 ? original.digit6 : newDigit6;
        String message = (mask & 64) != 0 ? original.message : newMessage;
        int messageColor = (mask & 128) != 0 ? original.messageColor : newMessageColor;
        String pin = (mask & 256) != 0 ? original.pin : newPin;
        boolean isPinValid = (mask & 512) != 0 ? original.isPinValid : newIsPinValid;
        boolean maxNumberOfAttemptsReached = (mask & 1024) != 0 ? original.maxNumberOfAttemptsReached : newMaxNumberOfAttemptsReached;
        boolean enableFingerprintButton = (mask & 2048) != 0 ? original.enableFingerprintButton : newEnableFingerprintButton;

        // These checks run after masking, so null is accepted for a kept field, but a null
        // replacement throws here.
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(pin, "pin");

        return new PinEntryState(digit1, digit2, digit3, digit4, digit5, digit6, message, messageColor, pin, isPinValid, maxNumberOfAttemptsReached, enableFingerprintButton);
    }

    /**
     * Mask 4095 sets all twelve bits, so none of the zeros, nulls or falses passed here is used,
     * and every field takes its default.
     */
    public PinEntryState() {
        this(0, 0, 0, 0, 0, 0, null, 0, null, false, false, false, 4095);
    }

    public PinEntryState(int digit1, int digit2, int digit3, int digit4, int digit5, int digit6, String message, int messageColor, String pin, boolean isPinValid, boolean maxNumberOfAttemptsReached, boolean enableFingerprintButton) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(pin, "pin");
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
        this.message = message;
        this.messageColor = messageColor;
        this.pin = pin;
        this.isPinValid = isPinValid;
        this.maxNumberOfAttemptsReached = maxNumberOfAttemptsReached;
        this.enableFingerprintButton = enableFingerprintButton;
    }

    // Each set bit of the mask selects the default value of the matching property
    public PinEntryState(int digit1, int digit2, int digit3, int digit4, int digit5, int digit6, String message, int messageColor, String pin, boolean isPinValid, boolean maxNumberOfAttemptsReached, boolean enableFingerprintButton, int mask) {
        // The defaults are: every digit shows pin_entry_empty, message is "" in darkSlateBlue, pin
        // is "", isPinValid and maxNumberOfAttemptsReached are false, and enableFingerprintButton
        // is true. Some tests are written as == 0 with the branches swapped, which has the same
        // effect.
        this((mask & 1) != 0 ? R.drawable.pin_entry_empty : digit1, (mask & 2) != 0 ? R.drawable.pin_entry_empty : digit2,
                (mask & 4) != 0 ? R.drawable.pin_entry_empty : digit3, (mask & 8) != 0 ? R.drawable.pin_entry_empty : digit4,
                (mask & 0x10) != 0 ? R.drawable.pin_entry_empty : digit5, (mask & 0x20) == 0 ? digit6 : R.drawable.pin_entry_empty,
                (mask & 0x40) != 0 ? "" : message, (mask & 0x80) != 0 ? R.color.darkSlateBlue : messageColor,
                (mask & 0x100) == 0 ? pin : "", (mask & 0x200) != 0 ? false : isPinValid, (mask & 0x400) == 0 ? maxNumberOfAttemptsReached : false,
                (mask & 0x800) != 0 ? true : enableFingerprintButton);
    }

    /**
     * Equal only to another PinEntryState with the same twelve field values. Strings compare with
     * equals, and the other fields with ==.
     */
    public boolean equals(Object it) {
        if (this != it) {
            if (it instanceof PinEntryState) {
                PinEntryState it2 = (PinEntryState)it;
                if (this.digit1 == it2.digit1 && this.digit2 == it2.digit2 && this.digit3 == it2.digit3 && this.digit4 == it2.digit4 && this.digit5 == it2.digit5 && this.digit6 == it2.digit6 && Intrinsics.areEqual(this.message, it2.message) && this.messageColor == it2.messageColor && Intrinsics.areEqual(this.pin, it2.pin) && this.isPinValid == it2.isPinValid && this.maxNumberOfAttemptsReached == it2.maxNumberOfAttemptsReached && this.enableFingerprintButton == it2.enableFingerprintButton) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, with booleans counting as 1 or 0,
     * so states that are equal under equals hash alike. Integer overflow simply wraps.
     */
    public int hashCode() {
        int result = (this.digit1 * 31 + this.digit2) * 31 + this.digit3;
        result = result * 31 + this.digit4;
        result = result * 31 + this.digit5;
        result = (result * 31 + this.digit6) * 31;
        int pinHash = 0;
        String text = this.message;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + this.messageColor) * 31;
        text = this.pin;
        if (text != null) {
            pinHash = text.hashCode();
        }

        result = (result + pinHash) * 31;
        result = (result + (this.isPinValid ? 1 : 0)) * 31;
        result = (result + (this.maxNumberOfAttemptsReached ? 1 : 0)) * 31;

        return result + (this.enableFingerprintButton ? 1 : 0);
    }

    public String toString() {
        return "PinEntryState(digit1=" + this.digit1 + ", digit2=" + this.digit2 + ", digit3=" + this.digit3 + ", digit4=" + this.digit4 + ", digit5=" + this.digit5 + ", digit6=" + this.digit6 + ", message=" + this.message + ", messageColor=" + this.messageColor + ", pin=" + this.pin + ", isPinValid=" + this.isPinValid + ", maxNumberOfAttemptsReached=" + this.maxNumberOfAttemptsReached + ", enableFingerprintButton=" + this.enableFingerprintButton + ")";
    }

}
