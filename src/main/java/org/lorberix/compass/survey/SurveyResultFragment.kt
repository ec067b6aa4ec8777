package org.lorberix.compass.survey

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.addOnBackPressedCallback
import org.lorberix.mobility.base.ui.extensions.onClick
import compass.databinding.SurveyResultBinding
import app.survey.ui.ResultObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lorberix.compass.BuildConfig
import org.lorberix.compass.R
import org.lorberix.mobility.base.ui.extensions.autoCleared
import app.ui.RefreshListener
import app.ui.SnackbarHost
import app.survey.SurveyStateViewModel
import org.lorberix.mobility.base.ui.extensions.showSnackbar

/**
 * A [SurveyResultFragment] displays the result of the survey. It observes the result state
 * of its view model while its view is started.
 */
class SurveyResultFragment : Fragment(), SnackbarHost {

    override var coordinator: CoordinatorLayout by autoCleared()

    /** Data binding to `fragment_result.xml`. */
    @JvmField var binding: SurveyResultBinding? = null

    /**
     * An instance of the viewModel for this fragment.
     */
    val viewModel: SurveyStateViewModel by viewModel()

    /** Helper class for logging analytics data. */
    @JvmField val analyticsHelper = inject<AnalyticsTracker>()

    /**
     * [SurveyResultFragment] overrides [Fragment.onCreateView] because this function is responsible
     * for initializing the [binding] by inflating `fragment_result.xml`. This is done
     * by implementing data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SurveyResultBinding.inflate(inflater, container, false).apply {
            // Inside apply, coordinator is the binding's view. It must be stored before the
            // DataBindingUtil.bind call below uses it.
            this@SurveyResultFragment.coordinator = coordinator
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SurveyResultFragment.viewModel
            // Stops the spinner first, then reloads by navigating to the navigation screen.
            val onRefresh = {
                refreshLayout.isRefreshing = false
                findNavController().navigate(R.id.navigationFragment, null, null)
            }
            // Hooks the pull-to-refresh of the layout bound to the coordinator.
            val rootBinding = checkNotNull(
                DataBindingUtil.bind<ViewDataBinding>(this@SurveyResultFragment.coordinator)
            ) { "Binding not found." }
            // R.id.refresh must exist under the coordinator; otherwise the listener call below
            // fails on null.
            val swipeRefresh = rootBinding.root.findViewById<SwipeRefreshLayout>(R.id.refresh)
            swipeRefresh.setOnRefreshListener(
                RefreshListener(swipeRefresh, this@SurveyResultFragment, analyticsHelper.value, onRefresh)
            )
            onClick(retakeButton.clicks(), account.clicks(), iconView.clicks()) { id ->
                when (id) {
                    retakeButton.id -> showWithFallback(
                        onNetwork = SurveyResultBackAction(this@SurveyResultFragment)
                    )
                    account.id -> this@SurveyResultFragment.viewModel.navigateToSignOut(
                        findNavController()
                    )
                    iconView.id -> showWithFallback(
                        onNetwork = SurveyResultHelpAction(this@SurveyResultFragment)
                    )
                }
            }
        }
        return binding!!.root
    }

    /**
     * Destroying view binding to avoid memory leaks.
     */
    override fun onDestroyView() {
        // Runs while the activity is still reachable. FLAG_SECURE is set on the whole activity
        // window, so it must be cleared for the screens that follow.
        setScreenshot(false)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the clear in onDestroyView; the flag is set again each time the screen
        // resumes.
        setScreenshot(true)
    }

    /**
     * To prevent screenshot recording.
     */
    private fun setScreenshot(state: Boolean) {
        // Only release builds block screenshots; other build types leave the window unchanged.
        if (BuildConfig.BUILD_TYPE == "release") {
            val window = requireActivity().window
            if (state) window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Override [Fragment.onViewCreated] to observe the result state and add an on back pressed handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.stateLiveData.observe(viewLifecycleOwner, ResultObserver(this))
        // Back closes the activity rather than popping the back stack.
        addOnBackPressedCallback {
            requireActivity().finish()
        }
    }

    override fun showMessage(message: Int) = coordinator.showSnackbar(null, message)
}
