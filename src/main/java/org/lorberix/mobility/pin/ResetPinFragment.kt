package org.lorberix.mobility.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import pin.entry.BasePinEntryFragment

/**
 * First step of a PIN reset: the new PIN is typed here and confirmed on ConfirmResetPinFragment.
 */
internal class ResetPinFragment : BasePinEntryFragment() {

    override val message: String get() = getString(pinConfiguration.pinResetScreenMessageIdentifier)

    override val title: Int get() = pinConfiguration.pinResetScreenTitleIdentifier

    override val color: Int get() = pinConfiguration.pinResetToolbarColorIdentifier

    override fun getNavigationStep(): Int = 3

    /**
     * Resetting a PIN has no biometric step.
     */
    override fun createAuthenticationCallback(): BiometricPrompt.AuthenticationCallback? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // A confirmation that did not match comes back here with error=true.
        arguments?.getBoolean("error", false)?.let {
            if (it) viewModel.resetWithError()
        }
        return view
    }
}
