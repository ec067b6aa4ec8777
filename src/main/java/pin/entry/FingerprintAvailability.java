package pin.entry;

/**
 * Resolved from the scope and handed to PinEntryViewModel on creation.
 */
public interface FingerprintAvailability {

    boolean isAvailable();
}
