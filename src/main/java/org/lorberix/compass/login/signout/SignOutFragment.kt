/*
 * Shows a sign-out confirmation screen bound to a Koin-provided SignOutViewModel, which gets
 * SignOutInitAction once when the fragment is created. A single click handler tells the two
 * buttons apart by the clicked view's id. Cancel and the system back button lead to the navigation
 * screen, while sign out disables its button and launches SignOutAction with the view model and
 * the nav controller.
 */
package org.lorberix.compass.login.signout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import compass.databinding.SignOutBinding
import org.lorberix.mobility.base.ui.extensions.addOnBackPressedCallback
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.onClick
import org.lorberix.mobility.base.ui.extensions.setupWindow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lorberix.compass.R
import signout.SignOutAction
import signout.SignOutInitAction
import signout.SignOutViewModel

internal class SignOutFragment : Fragment() {
    private val viewModel: SignOutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so it runs once per fragment instance rather than each time the view
        // is recreated.
        viewModel.runAction(SignOutInitAction(viewModel))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignOutBinding.inflate(inflater, container, false).apply {
            setupWindow()
            // With the view lifecycle owner set, LiveData bound in the layout follows the view's
            // lifecycle rather than the fragment's.
            lifecycleOwner =
                viewLifecycleOwner
            viewModel = this@SignOutFragment.
                viewModel
        }

        // Cancel returns to the navigation screen, sign out runs in the view model's scope
        onClick(
            *arrayOf(
                binding.cancel.
                clicks(),
                binding.signOut.clicks()
            )
        ) { itemId ->
            if (itemId ==
                binding.cancel.id
            ) {
                findNavController().navigate(R.id.action_signOutFragment_to_navigationFragment, Bundle())
            } else if (itemId == binding
                    .signOut.id
            ) {
                // Disabling the button before the launch stops a second tap from starting another
                // SignOutAction while the first runs.
                binding.signOut.isEnabled = false
                // viewModelScope ties the work to the view model's lifetime rather than to this
                // view's lifecycle.
                viewModel.viewModelScope.launch(block = SignOutAction(viewModel, findNavController()))
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back press goes to the same destination as cancel.
        addOnBackPressedCallback { findNavController().navigate(R.id.action_signOutFragment_to_navigationFragment, Bundle()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
