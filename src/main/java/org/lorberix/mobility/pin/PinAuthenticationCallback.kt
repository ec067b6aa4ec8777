package org.lorberix.mobility.pin

import androidx.biometric.BiometricPrompt

/**
 * Biometric result of the PIN entry screen: a success is handled like a correct PIN, an error lets
 * the user try again or enter the PIN.
 */
class PinAuthenticationCallback(private val fragment: PinEntryFragment) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.viewModel.run {
            isAuthenticating = true
            pinRepository.onPinSuccess()
            pinManager.stop()
        }
        PinEntryFragment.navigateToNextScreen(fragment)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        fragment.viewModel.isAuthenticating = false
    }
}
