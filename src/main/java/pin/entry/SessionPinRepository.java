package pin.entry;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PinRepository over the "session" preferences, the file the token store also uses, so clearing
 * the session clears the PIN with it. The PIN is kept under "PIN", the wrong-entry count under
 * "PIN_ATTEMPTS", the lock under "PIN_LOCKED" and the biometric choice under "BIOMETRICS_ENABLED".
 */
public final class SessionPinRepository implements PinRepository {
    /**
     * Wrong entries after which the account is locked; PinNavigationRunnable switches to the reset
     * state at this count.
     */
    public static final int MAX_ATTEMPTS = 4;

    private static final String KEY_PIN = "PIN";
    private static final String KEY_ATTEMPTS = "PIN_ATTEMPTS";
    private static final String KEY_LOCKED = "PIN_LOCKED";
    private static final String KEY_BIOMETRICS = "BIOMETRICS_ENABLED";

    private final SharedPreferences preferences;

    public SessionPinRepository(Context context) {
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    private String storedPin() {
        String pin = preferences.getString(KEY_PIN, "");
        return pin == null ? "" : pin;
    }

    private int attempts() {
        return preferences.getInt(KEY_ATTEMPTS, 0);
    }

    @Override
    public void clearStoredPin() {
        preferences.edit().remove(KEY_PIN).apply();
    }

    @Override
    public String getAttemptCount() {
        return String.valueOf(attempts());
    }

    @Override
    public boolean hasPin() {
        return !storedPin().isEmpty();
    }

    /**
     * Counts one more wrong entry. Returns true when the count has reached MAX_ATTEMPTS.
     */
    @Override
    public boolean incrementAttempts() {
        int count = attempts() + 1;
        preferences.edit().putInt(KEY_ATTEMPTS, count).apply();
        return count >= MAX_ATTEMPTS;
    }

    @Override
    public boolean isLocked() {
        return preferences.getBoolean(KEY_LOCKED, false);
    }

    /**
     * True when the stored PIN exists and equals the given one.
     */
    @Override
    public boolean isPinValid(String pin) {
        return hasPin() && storedPin().equals(pin);
    }

    /**
     * True when the wrong entries have used up MAX_ATTEMPTS.
     */
    @Override
    public boolean isTimedOut() {
        return attempts() >= MAX_ATTEMPTS;
    }

    @Override
    public void lockAccount() {
        preferences.edit().putBoolean(KEY_LOCKED, true).apply();
    }

    /**
     * A wrong PIN was entered: it is counted, and the account is locked once the count reaches
     * MAX_ATTEMPTS.
     */
    @Override
    public void recordFailure() {
        if (incrementAttempts()) {
            lockAccount();
        }
    }

    /**
     * Called after a wrong entry was dismissed. Returns whether another entry may follow, that is
     * whether the account is not locked.
     */
    @Override
    public boolean resetEntry() {
        return !isLocked();
    }

    /**
     * Stores the confirmed PIN. A new PIN starts with no wrong entries and no lock.
     */
    @Override
    public boolean verifyPin(String pin) {
        return preferences.edit()
                .putString(KEY_PIN, pin)
                .putInt(KEY_ATTEMPTS, 0)
                .putBoolean(KEY_LOCKED, false)
                .commit();
    }

    /**
     * The PIN was accepted: the wrong-entry count and the lock are cleared.
     */
    @Override
    public boolean onPinSuccess() {
        return preferences.edit()
                .putInt(KEY_ATTEMPTS, 0)
                .putBoolean(KEY_LOCKED, false)
                .commit();
    }

    @Override
    public void enableBiometrics() {
        preferences.edit().putBoolean(KEY_BIOMETRICS, true).apply();
    }

    @Override
    public void skipBiometrics() {
        preferences.edit().putBoolean(KEY_BIOMETRICS, false).apply();
    }

    @Override
    public boolean isBiometricEnabled() {
        return preferences.getBoolean(KEY_BIOMETRICS, false);
    }
}
