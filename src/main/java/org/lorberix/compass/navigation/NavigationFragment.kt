/*
 * Routes the user each time this screen starts. With no stored PIN it goes to PIN creation, and
 * until the GOT_STARTED flag is set it goes to the splash screen. An authenticated user whose last
 * recorded interaction falls within the poll interval gets a survey poll, and anyone else goes to
 * PIN entry. The view binds the SurveyViewModel, relaunches SurveyPollAction from the error view's
 * try-again button, and passes survey results to ResultObserver.
 */
package org.lorberix.compass.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.NavigationBinding
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.setupWindow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lorberix.compass.R
import app.survey.ui.ResultObserver
import survey.SurveyPollAction
import app.survey.ui.SurveyViewModel

class NavigationFragment : Fragment() {
    private val viewModel: SurveyViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupWindow()
        val binding: NavigationBinding = NavigationBinding.inflate(
            inflater,
            container,
            false
        )

        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel

        val pollTriggers = binding.error.tryAgainButton.clicks()

        // The click flow is collected in the view lifecycle scope, so collection stops when the
        // view is destroyed and a recreated view starts a new one.
        pollTriggers.onEach { viewModel.launch(SurveyPollAction(viewModel)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Observing with the view lifecycle owner keeps observers from piling up when the view is
        // recreated while the fragment lives on.
        viewModel.surveyResult.observe(viewLifecycleOwner, ResultObserver(this))

        return binding.root
    }

    /**
     * onStart runs each time the fragment becomes visible again, so the routing below is repeated
     * on every return to this screen.
     */
    override fun onStart() {
        super.onStart()

        // A recent interaction by an authenticated user skips the PIN entry
        when {
            // The branches are tested in order and only the first match acts, so an empty PIN
            // leads to PIN creation even for an authenticated user.
            viewModel.tokenRepository.getPin()
                .isEmpty() -> findNavController().navigate(R.id.action_navigationFragment_to_createPinFragment, Bundle())
            !viewModel.tokenRepository.preferences.sharedPreferences.getBoolean("GOT_STARTED", false) -> findNavController().navigate(R.id.action_navigationFragment_to_splashFragment, Bundle())
            // Example: a last interaction 30000 ms ago with a pollInterval of 60000 passes, so an
            // authenticated user polls. With no stored time the default 0 makes the difference the
            // full current epoch time, which exceeds any ordinary interval and falls through to
            // PIN entry.
            System.currentTimeMillis() - viewModel.tokenRepository.preferences.sharedPreferences.getLong("LAST_USER_INTERACTION_TIME", 0L) <= viewModel.pollInterval && viewModel.tokenRepository.isAuthenticated -> viewModel.launch(
                SurveyPollAction(
                    viewModel
                )
            )
            else -> findNavController().navigate(R.id.action_navigationFragment_to_pinEntryFragment, Bundle())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
