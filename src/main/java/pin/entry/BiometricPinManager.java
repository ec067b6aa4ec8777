package pin.entry;

import android.content.Context;

import biometric.BiometricSupport;

/**
 * The pin manager of the entry screen: the user's biometric choice for the screen, and whether the
 * screen is still waiting for an entry.
 */
public final class BiometricPinManager implements FingerprintAvailability {
    private final Context context;
    private final PinRepository pinRepository;
    private boolean biometricEnabled;
    private boolean waiting;

    public BiometricPinManager(Context context, PinRepository pinRepository) {
        this.context = context;
        this.pinRepository = pinRepository;
    }

    /**
     * True while the screen waits, the user opted in and the device can authenticate.
     */
    @Override
    public boolean isAvailable() {
        return waiting && biometricEnabled && BiometricSupport.isAvailable(context);
    }

    @Override
    public void prepare() {
        biometricEnabled = pinRepository.isBiometricEnabled();
    }

    @Override
    public void start() {
        waiting = true;
    }

    @Override
    public void stop() {
        waiting = false;
    }

    @Override
    public boolean isBiometricEnabled() {
        return biometricEnabled;
    }
}
