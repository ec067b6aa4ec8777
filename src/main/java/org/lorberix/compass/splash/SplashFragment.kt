package org.lorberix.compass.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.onClick
import compass.databinding.SplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lorberix.compass.R
import splash.SplashObserver
import splash.SplashViewModel

/**
 * The start screen. It fetches the data the app needs and lets the user continue to the
 * navigation screen.
 */
class SplashFragment : Fragment() {

    /** Data binding to `fragment_splash.xml`. */
    @JvmField var binding: SplashBinding? = null

    /**
     * An instance of the viewModel for this fragment.
     */
    private val viewModel: SplashViewModel by viewModel()

    /**
     * On create the coroutine used to fetch the data will run, then it continues to notify
     * this view of the return state changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so coming back to this screen fetches again. The observers
        // below are bound to viewLifecycleOwner, so they are removed with the view and never stack
        // up.
        viewModel.fetchData()
        // One observer class serves all three streams; the second argument tells each instance
        // apart.
        viewModel.navigationLiveData.observe(viewLifecycleOwner, SplashObserver(this, 0))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, SplashObserver(this, 1))
        viewModel.errorLiveData.observe(viewLifecycleOwner, SplashObserver(this, 2))
    }

    /**
     * [SplashFragment] overrides [Fragment.onCreateView] because this function is responsible
     * for initializing the [binding] by inflating `fragment_splash.xml`. This is done
     * by implementing data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SplashBinding.inflate(inflater, container, false).apply {
            onClick(startButton.clicks(), errorRetry.tryAgainButton.clicks()) { id ->
                when (id) {
                    startButton.id -> {
                        // Remembers that the user has started the app once.
                        this@SplashFragment.viewModel.repository.preferences.sharedPreferences.edit()
                            .putBoolean("GOT_STARTED", true).commit()
                        // commit() writes synchronously, so the flag is stored before navigation
                        // leaves this screen.
                        findNavController().navigate(
                            R.id.action_splashFragment_to_navigationFragment,
                            null,
                            null
                        )
                    }
                    // Retry reuses the observers attached in onViewCreated, so the new states
                    // reach the same handlers.
                    errorRetry.tryAgainButton.id -> this@SplashFragment.viewModel.fetchData()
                }
            }
            viewModel = this@SplashFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    /**
     * Destroying view binding to avoid memory leaks.
     */
    override fun onDestroyView() {
        // Cleared before super so this fragment no longer holds the old view tree.
        binding = null
        super.onDestroyView()
    }

}
