package org.lorberix.mobility.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.auth.LoginCallbacks
import app.auth.LoginWebviewFragmentArgs
import app.auth.LoginWebViewClient
import network.Connectivity
import org.lorberix.mobility.base.ui.extensions.autoCleared
import org.lorberix.mobility.base.ui.extensions.handleLoginRequired
import org.lorberix.mobility.base.ui.extensions.showSnackbar
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.lorberix.mobility.base.databinding.FragmentWebviewBinding
import app.ui.BaseFragment
import app.ui.SnackbarHost
import app.ui.ViewPresenter

/**
 * WebView fragment of the Login Component.
 *
 * Loads the URL from the navigation arguments, or [LoginComponentConfiguration.loginUrl] when
 * that URL is empty, and hands page navigation to a [LoginWebViewClient].
 */
class LoginWebviewFragment : BaseFragment(), SnackbarHost {
    private val args: LoginWebviewFragmentArgs by navArgs()

    private var redirectWebViewClient: LoginWebViewClient by autoCleared()

    private var binding: FragmentWebviewBinding by autoCleared()

    /**
     * This is assigned in onCreateView, and showMessage depends on it, so messages can only be
     * shown once the view exists.
     */
    override var coordinator: CoordinatorLayout by autoCleared()

    // LoginComponentConfiguration injected lazily from Koin
    private val configuration: LoginComponentConfiguration by inject()

    /**
     * Inflates the WebView layout and, when the host activity is a [ViewPresenter], sets up its
     * toolbar with the color and title from the navigation arguments.
     *
     * @param inflater Layout inflater for the fragment
     * @param container Parent view that the fragment UI attaches to
     * @param savedInstanceState Previously saved state, if available
     * @return The root view of the inflated layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        (requireActivity() as? ViewPresenter)?.show(
            args.toolbarBarColorId,
            getString(args.title),
            LOGIN_NO_NAV_ARROW,
            View.GONE
        )
        
        // Set coordinator for SnackbarHost interface
        coordinator = binding.coordinator

        return binding.root
    }

    /**
     * Enables JavaScript, installs the [LoginWebViewClient] and loads the URL once the
     * network check allows it.
     *
     * @param view The view returned by onCreateView
     * @param savedInstanceState Previously saved state, if available
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            // JavaScript is enabled before any URL is loaded, so the first page can already run
            // scripts.
            settings.setJavaScriptEnabled(true)
            // The cast to LoginCallbacks throws ClassCastException unless the host activity
            // implements LoginCallbacks.
            redirectWebViewClient =
                LoginWebViewClient(
                    get(),
                    { Connectivity.isConnected(requireContext()) },
                    {
                        lifecycleScope.launchWhenResumed {
                            handleLoginRequired(this@LoginWebviewFragment)
                        }
                    },
                    NavHostFragment.findNavController(this@LoginWebviewFragment),
                    configuration,
                    requireActivity() as LoginCallbacks
                )
            with(redirectWebViewClient) {
                // The fragment's activity may be null, and it is assigned after construction but
                // before the client is installed.
                activity = this@LoginWebviewFragment.activity
            }

            // The client must be installed before loadUrl so the first page load already goes
            // through LoginWebViewClient.
            webViewClient = redirectWebViewClient

            // Use configuration.loginUrl as fallback when args.url is empty
            val urlToLoad = if (args.url.isEmpty()) configuration.loginUrl else args.url
            navigateIfNetworkAvailable {
                loadUrl(urlToLoad)
            }
        }
    }

    companion object {
        private const val LOGIN_NO_NAV_ARROW = 0
    }
    
    // SnackbarHost interface implementation
    override fun showMessage(messageId: Int) {
        coordinator.showSnackbar(null, messageId)
    }
}
