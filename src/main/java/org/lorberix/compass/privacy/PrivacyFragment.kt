/*
 * Shows privacy content in a web view and lets the user accept it. PrivacyRequestAction fetches
 * the content once on creation and again from the error view's try-again button. The fragment
 * holds its binding until onDestroyView clears it, and it keeps the coordinator layout so
 * SnackbarHost messages have a place to appear. Loading and privacy LiveData each feed a
 * PrivacyObserver built with a different integer, and web view scroll changes go to
 * ScrollListener. Acceptance goes through navigateIfNetworkAvailable, and back press leads to the
 * navigation screen.
 */
package org.lorberix.compass.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import compass.databinding.PrivacyFragmentBinding as PrivacyBinding
import org.lorberix.mobility.base.ui.extensions.addOnBackPressedCallback
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.onClick
import org.lorberix.mobility.base.ui.extensions.setupWindow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lorberix.compass.R
import org.lorberix.mobility.base.ui.extensions.autoCleared
import app.privacy.PrivacyObserver
import privacy.PrivacyRequestAction
import app.privacy.PrivacyViewModel
import app.privacy.ScrollListener
import org.lorberix.mobility.base.ui.extensions.showSnackbar
import app.ui.SnackbarHost

internal class PrivacyFragment : Fragment(), SnackbarHost {
    val viewModel: PrivacyViewModel by viewModel()
    /**
     * Koin's inject returns a lazy delegate, so this field holds a Lazy of the tracker and not the
     * tracker itself.
     */
    @JvmField val analyticsHelper = inject<AnalyticsTracker>()
    /**
     * This is set in onCreateView and read by showMessage, so a message can only be shown after
     * the view has been created.
     */
    override var coordinator: CoordinatorLayout by autoCleared()
    /**
     * The binding is nullable and cleared in onDestroyView so the fragment does not hold the old
     * view tree once the view is gone.
     */
    @JvmField var binding: PrivacyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so the content is requested once per fragment instance, not on each
        // view recreation.
        viewModel.launch(PrivacyRequestAction(viewModel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: PrivacyBinding = PrivacyBinding.inflate(
            inflater,
            container,
            false
        ).also { this.binding = it }

        coordinator = binding.coordinator

        onClick(
            *arrayOf(
                binding.button.clicks(),
                binding.error.tryAgainButton.clicks()
            )
        ) { id ->
            when (id) {
                // Acceptance goes through navigateIfNetworkAvailable instead of running
                // PrivacyAcceptAction directly.
                binding.button.id -> navigateIfNetworkAvailable(PrivacyAcceptAction(this))
                // Retry runs the same request that onCreate started.
                binding.error.tryAgainButton.id -> viewModel.launch(PrivacyRequestAction(viewModel))
            }
        }

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are registered with the view lifecycle owner, so each new view gets its
        // own observers and they stop when that view is destroyed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, PrivacyObserver(this, 0))
        setupWindow()

        addOnBackPressedCallback() { findNavController().navigate(R.id.action_privacyFragment_to_navigationFragment, Bundle()) }
        // The safe calls are needed because the field is nullable, but it is already set here
        // since onCreateView runs before onViewCreated.
        binding?.webView?.setOnScrollChangeListener(ScrollListener(this))

        viewModel.privacyLiveData.observe(viewLifecycleOwner, PrivacyObserver(this, 1))
    }

    /**
     * Implements SnackbarHost by showing the string resource as a snackbar on the stored
     * coordinator.
     */
    override fun showMessage(messageId: Int) = coordinator.showSnackbar(null, messageId)
}
