/*
 * Last confirmation screen of the PIN reset flow. When the base class reports a complete PIN, a
 * dialog appears, and its OK button hands control to the host's
 * ResetPinPresenter.onResetConfirmed. The host activity must implement both ViewPresenter and
 * ResetPinPresenter, because onCreateView and the dialog cast to them. No biometric callback is
 * supplied, and the PIN to confirm comes from the "pin" argument.
 */
package org.lorberix.mobility.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import org.lorberix.compass.R
import pin.entry.BasePinEntryFragment
import presenter.ResetPinPresenter
import app.ui.ViewPresenter

internal class ConfirmResetPinFragment : BasePinEntryFragment() {

    /**
     * Read once when the fragment instance is created. It is the toolbar colour, used for both the
     * screen's color and the toolbar.
     */
    private val toolbarColor = pinConfiguration.pinConfirmResetToolbarColorIdentifier

    override val message: String get() = getString(pinConfiguration.pinConfirmResetScreenMessageIdentifier)

    override val title: Int get() = pinConfiguration.pinConfirmResetScreenTitleIdentifier

    /**
     * Navigation steps set in these screens: creation 0, confirmation 2, reset confirmation 4.
     */
    override fun getNavigationStep(): Int = 4

    override val color: Int get() = toolbarColor

    override fun createAuthenticationCallback(): BiometricPrompt.AuthenticationCallback? {
        return null
    }

    override fun onPinComplete() {
        // Non-cancelable, so back or an outside touch cannot dismiss it; OK is the only way out.
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.pin_reset_confirmation_title))
            setCancelable(false)
            setMessage(getString(R.string.pin_reset_confirmation_message))
            setPositiveButton(
                R.string.ok
            ) { _, _ ->
                (requireActivity() as ResetPinPresenter).onResetConfirmed()
            }
        }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // pin is null only when there is no arguments bundle; the toolbar is set up with the title
        // before the pin is copied into the view model.
        val pin: String? = arguments?.getString("pin", "")
        (requireActivity() as ViewPresenter).show(toolbarColor, getString(pinConfiguration.pinConfirmResetScreenTitleIdentifier), View.VISIBLE, View.GONE)
        pin?.let { viewModel.pin = it }
        return view
    }
}
