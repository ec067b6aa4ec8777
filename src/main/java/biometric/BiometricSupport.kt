package biometric

import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager

/**
 * What the device offers for biometric unlock.
 */
object BiometricSupport {

    /**
     * True when a biometric prompt can authenticate now: hardware present and a biometric enrolled.
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /**
     * True when the device has a fingerprint sensor, enrolled or not.
     */
    @JvmStatic
    fun hasFingerprint(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
