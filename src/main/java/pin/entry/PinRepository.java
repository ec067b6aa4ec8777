package pin.entry;

/**
 * PIN storage and attempt bookkeeping. getAttemptCount returns the count as text, and callers
 * parse it.
 */
public interface PinRepository {
    void clearStoredPin();

    String getAttemptCount();

    boolean hasPin();

    boolean incrementAttempts();

    boolean isLocked();

    boolean isPinValid(String str);

    boolean isTimedOut();

    void lockAccount();

    void recordFailure();

    boolean resetEntry();

    boolean verifyPin(String str);

    boolean onPinSuccess();

    /**
     * Records that the user turned biometric unlock on at setup.
     */
    void enableBiometrics();

    /**
     * Records that the user declined biometric unlock at setup.
     */
    void skipBiometrics();

    /**
     * The choice stored by enableBiometrics or skipBiometrics; false until one of them ran.
     */
    boolean isBiometricEnabled();
}
