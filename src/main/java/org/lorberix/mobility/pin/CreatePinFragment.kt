/*
 * First step of PIN onboarding, where the user enters a new PIN. It supplies creation texts and no
 * biometric callback, and leaves digit entry to the base class. A back press opens a yes/no
 * dialog, and Yes calls chickenTestConfirmed on the host PinPresenter. If the fragment is reached
 * with an "error" argument of true, viewModel.resetWithError runs; ConfirmPinFragment's back
 * navigation passes false.
 */
package org.lorberix.mobility.pin

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import org.lorberix.compass.R
import pin.entry.BasePinEntryFragment
import presenter.PinPresenter

internal class CreatePinFragment : BasePinEntryFragment() {

    override val message: String get() = getString(pinConfiguration.pinCreationScreenMessageIdentifier)

    override val title: Int get() = pinConfiguration.pinCreationScreenTitleIdentifier

    override fun getNavigationStep(): Int = 0

    override fun createAuthenticationCallback(): BiometricPrompt.AuthenticationCallback? {
        return null
    }

    override fun onStart() {
        super.onStart()
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Returns true for every key, so back never reaches default handling. The dialog opens
        // only on ACTION_DOWN, so one press opens one dialog.
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val builder = AlertDialog.Builder(v.context)

                        builder.setPositiveButton(
                            getString(R.string.yes)
                        ) { _, _ -> (requireActivity() as PinPresenter).chickenTestConfirmed() }
                        // A null listener means No only dismisses the dialog, and the user stays
                        // on this screen.
                        builder.setNegativeButton(
                            getString(R.string.no),
                            null
                        )
                        builder.setTitle(getString(R.string.pin_entry_chicken_test_title))
                        builder.setMessage(getString(R.string.pin_entry_chicken_test_message))
                        builder.create().show()
                    }
                }
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // The default false means a missing key or missing bundle leaves the view model untouched;
        // only an explicit true resets it.
        arguments?.getBoolean("error", false)?.let {
            if (it) viewModel.resetWithError()
        }
        return view
    }
}
