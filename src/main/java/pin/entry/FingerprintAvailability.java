package pin.entry;

/**
 * Resolved from the scope and handed to PinEntryViewModel on creation.
 */
public interface FingerprintAvailability {

    boolean isAvailable();

    /**
     * Reads the user's biometric choice for the entry screen that is about to show.
     */
    void prepare();

    /**
     * The entry screen is waiting for the user.
     */
    void start();

    /**
     * The entry was accepted; the screen no longer waits.
     */
    void stop();

    /**
     * Whether the user opted into biometric unlock, as read by prepare.
     */
    boolean isBiometricEnabled();
}
