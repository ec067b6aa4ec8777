/*
 * Runs the PIN entry step: the pin manager is started whenever the fragment starts and prepared
 * once its view exists. Observers on the view model then hand too many attempts to the host
 * activity. A valid PIN stops the manager and moves on. When biometrics are enabled, a fingerprint
 * prompt opens at once and can be reopened from the fingerprint button. Moving on happens only
 * while this fragment is still the current destination.
 */
package org.lorberix.mobility.pin

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import biometric.BiometricSupport
import callbacks.PinCallbacks
import org.lorberix.compass.R
import pin.entry.BasePinEntryFragment
import pin.entry.PinEntryFragmentArgs as PinEntryArgs

/**
 * Pin entry screen that requests and validates the user's pin.
 */
class PinEntryFragment : BasePinEntryFragment() {

  private val args: PinEntryArgs by navArgs()
  /**
   * Created on first use and returned by every createAuthenticationCallback call, so all prompts
   * share one callback instance.
   */
  private val authCallback: Lazy<BiometricPrompt.AuthenticationCallback> = lazy {
    PinAuthenticationCallback(this)
  }

  /**
   * Built lazily because requireContext needs the fragment to be attached. The first read happens
   * in onViewCreated.
   */
  private val promptInfo = lazy {
    BiometricPrompt.PromptInfo.Builder()
        .setTitle(requireContext().getString(R.string.fingerprint_dialog_title))
        .setDescription(requireContext().getString(R.string.fingerprint_dialog_description))
        .setNegativeButtonText(requireContext().getString(R.string.cancel).toUpperCase())
        .build()
  }

  override fun onStart() {
    super.onStart()

    viewModel.pinManager.start()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.pinManager.prepare()
    // Observers are tied to viewLifecycleOwner and stop when the view is destroyed. The host
    // activity must implement PinCallbacks or the cast throws.
    viewModel.maxAttemptsReached.observe(viewLifecycleOwner, Observer { maxAttemptsReached ->
      if (maxAttemptsReached) (requireActivity() as PinCallbacks).onMaxAttemptsReached()
    })
    viewModel.pinValid.observe(viewLifecycleOwner, Observer { pinCorrect ->
      if (pinCorrect) {
        // The flag is set before stopping and navigating, so taps on the fingerprint button do
        // nothing once the PIN was accepted.
        viewModel.isAuthenticating = true
        viewModel.pinManager.stop()
        navigateToNextScreen(this)
      }
    })
    // How this entry was opened decides where an accepted PIN leads (navigateToNextScreen).
    viewModel.navigation.notificationPayload = args.notificationPayload
    // False when there is no previous back-stack entry.
    viewModel.navigation.openedFromHub = NavHostFragment.findNavController(this)
        .previousBackStackEntry?.destination?.id == R.id.navigationFragment
    viewModel.colorRes.observe(viewLifecycleOwner, Observer { colorId ->
      colorId?.let {
        binding.statusText.setTextColor(ContextCompat.getColor(binding.root.context, it))
      }
    })

    if (viewModel.pinManager.isBiometricEnabled()) {
      binding.fingerprint.run {
        // INVISIBLE, unlike GONE, keeps the button's layout space. The prompt below still opens
        // even when the button is hidden.
        visibility = if (BiometricSupport.hasFingerprint(requireContext())) View.VISIBLE
        else View.INVISIBLE
        setOnClickListener {
          // While isAuthenticating is set, a tap does nothing, so a second prompt is not started
          // on top of a running one.
          if (!viewModel.isAuthenticating) {
            viewModel.isAuthenticating = true
            biometricPrompt.authenticate(promptInfo.value)
          }
        }
      }
      // Show the biometric prompt right away
      biometricPrompt.authenticate(promptInfo.value)
    }
  }

  override fun createAuthenticationCallback(): BiometricPrompt.AuthenticationCallback =
      authCallback.value

  override fun getNavigationStep() = 1

  /**
   * title hands back the raw identifier, while message resolves its identifier to text with
   * getString.
   */
  override val title: Int get() = pinConfiguration.pinEntryScreenTitleIdentifier

  override val message: String get() = getString(pinConfiguration.pinEntryScreenMessageIdentifier)

  companion object {
    /**
     * Navigates to the next screen or back, if the pin entry screen is still the current destination.
     */
    fun navigateToNextScreen(fragment: PinEntryFragment) {
      val callbacks = fragment.requireActivity() as PinCallbacks

      NavHostFragment.findNavController(fragment).currentDestination?.run {
        // Because run is inline, this return leaves navigateToNextScreen itself. A call made with
        // no current destination, or after navigation has already left this screen, does nothing.
        if (id != R.id.pinEntryFragment) return

        // shouldNavigateNext chooses between continuing with the notification payload from the
        // arguments and going back.
        if (fragment.viewModel.navigation.shouldNavigateNext()) {
          callbacks.navigateNext(fragment.args.notificationPayload)
        } else callbacks.navigateBack()
      }
    }
  }
}
