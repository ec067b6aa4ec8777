/*
 * Confirmation step of PIN onboarding. Once the base class reports a complete PIN, the fragment
 * records PIN success and then either shows a biometric prompt or skips biometrics when none is
 * available. Prompt success, the four handled prompt errors and the no-biometrics path all end in
 * completeSetup, which tells the hosting PinPresenter activity to finish. The PIN being confirmed
 * arrives as the "pin" argument and is copied into the shared view model in onCreateView. Back
 * presses navigate to PIN creation instead of popping the back stack.
 */
package org.lorberix.mobility.pin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.navigation.Navigation
import biometric.BiometricSupport
import org.lorberix.compass.R
import pin.entry.BasePinEntryFragment
import pin.entry.DisabledFlagApplier
import pin.entry.EnabledFlagApplier
import presenter.PinPresenter

internal class ConfirmPinFragment : BasePinEntryFragment() {

    /**
     * Lazy, so the getString calls run only on the first authenticate call, when the fragment is
     * attached; the negative button text is upper-cased.
     */
    private val promptInfo: BiometricPrompt.PromptInfo by lazy {
        val title = getString(R.string.fingerprint_dialog_title)
        val description = getString(R.string.fingerprint_dialog_description)
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDescription(description)
            .setNegativeButtonText(getString(R.string.not_now).toUpperCase())
            .build()
    }

    override val message: String get() = getString(pinConfiguration.pinConfirmationScreenMessageIdentifier)

    override val title: Int get() = pinConfiguration.pinConfirmationScreenTitleIdentifier

    override fun getNavigationStep(): Int = 2

    /**
     * authCallback is assigned when the instance is constructed, so this returns the same non-null
     * object on every call.
     */
    override fun createAuthenticationCallback(): BiometricPrompt.AuthenticationCallback? {
        return authCallback
    }

    private val authCallback: BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        @SuppressLint("SwitchIntDef")
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Only these four codes take the skip path; any other error code falls through with no
            // tracking, no skip and no completeSetup, so the screen stays as it is.
            when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NO_BIOMETRICS,
                BiometricPrompt.ERROR_HW_NOT_PRESENT,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    viewModel.analyticsHelper.trackEvent("chose-onboarding biometrics-setting", DisabledFlagApplier.INSTANCE)
                    viewModel.pinRepository.skipBiometrics()
                    completeSetup()
                }
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Same event name as the skip paths; only the flag applier tells enabled from
            // disabled.
            viewModel.analyticsHelper.trackEvent("chose-onboarding biometrics-setting", EnabledFlagApplier.INSTANCE)
            viewModel.pinRepository.enableBiometrics()
            completeSetup()
        }
    }

    override fun onPinComplete() {
        viewModel.pinRepository.onPinSuccess()
        // The PIN success is recorded before the biometrics choice, so it happens on both
        // branches.
        if (BiometricSupport.isAvailable(requireContext())) {
            biometricPrompt.authenticate(promptInfo)
        } else {
            viewModel.analyticsHelper.trackEvent("chose-onboarding biometrics-setting", DisabledFlagApplier.INSTANCE)
            viewModel.pinRepository.skipBiometrics()

            completeSetup()
        }
    }

    /**
     * Public; reached from prompt success, the handled prompt errors and the no-biometrics branch.
     * The cast to PinPresenter throws if the host activity does not implement it.
     */
    fun completeSetup() {
        viewModel.pinRepository.clearStoredPin()
        viewModel.verifyPin()
        (requireActivity() as PinPresenter).complete(true)
    }

    override fun onStart() {
        super.onStart()
        // The view must be focusable and focused, or the key listener set below never receives the
        // back key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(BackKeyListener)
    }

    /**
     * Returns true for every key, so all keys are consumed, not just back. Navigation runs only on
     * ACTION_DOWN, so one press navigates once, not again on ACTION_UP; "error" false keeps
     * CreatePinFragment from calling resetWithError.
     */
    object BackKeyListener : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    Navigation.findNavController(v).navigate(
                        R.id.action_confirmPinFragment_to_pinCreate,
                        Bundle().apply { putBoolean("error", false) },
                        null
                    )
                }
            }
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // With "" as the default, the let runs whenever an arguments bundle exists; a missing
        // "pin" key sets the view model's pin to the empty string.
        arguments?.getString("pin", "")?.let { viewModel.pin = it }
        return view
    }

    override fun onResume() {
        super.onResume()
        // A resumed fragment whose entry already holds six characters shows the prompt again,
        // provided biometrics are available.
        if (viewModel.entry.length == 6 && BiometricSupport.isAvailable(requireContext())) {
            biometricPrompt.authenticate(promptInfo)
        }
    }
}
