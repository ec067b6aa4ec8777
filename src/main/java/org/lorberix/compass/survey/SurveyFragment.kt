package org.lorberix.compass.survey

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.addOnBackPressedCallback
import org.lorberix.mobility.base.ui.extensions.onClick
import org.lorberix.mobility.base.ui.extensions.retainWithConfigChanges
import compass.databinding.HomeBinding
import app.survey.ui.ResultObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.lorberix.compass.BR
import org.lorberix.compass.R
import org.lorberix.mobility.base.ui.extensions.autoCleared
import recycler.AdapterConfigFactory
import me.emmano.adapt.ModelAdapter
import app.ui.SnackbarHost
import app.survey.QuestionRowBinder
import app.survey.SurveyFragmentObserver
import app.survey.SurveyViewModel
import org.lorberix.mobility.base.ui.extensions.showSnackbar
import app.survey.fetchSurvey
import org.lorberix.compass.api.Question

/** The list adapter of the survey's questions. */
private typealias QuestionAdapter = ModelAdapter<Question>

/**
 * A fragment that loads `fragment_survey.xml`, fetches the survey through
 * [SurveyViewModel.fetchSurvey] and shows its questions in a list.
 */
class SurveyFragment : Fragment(), SnackbarHost {

    /**
     * Set from the binding in each onCreateView; showMessage reads it, so it must be assigned
     * before any message can be shown.
     */
    override var coordinator: CoordinatorLayout by autoCleared()

    /** Data binding to `fragment_survey.xml`. */
    @JvmField var binding: HomeBinding? = null

    /**
     * An instance of the viewModel for this fragment.
     */
    val viewModel: SurveyViewModel by viewModel()

    /** Helper class for logging analytics data. */
    @JvmField val analyticsHelper = inject<AnalyticsTracker>()

    /**
     * A coroutine is launched from [SurveyViewModel.fetchSurvey] when the view is finished
     * being created, and the loading state and the survey are observed afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back from this screen closes the activity instead of popping the back stack.
        addOnBackPressedCallback {
            requireActivity().finish()
        }
        viewModel.launch { fetchSurvey(viewModel) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner, SurveyFragmentObserver(this, 0))
        viewModel.surveyLiveData.observe(viewLifecycleOwner, SurveyFragmentObserver(this, 1))
    }

    /**
     * [SurveyFragment] overrides [Fragment.onCreateView] because this function is responsible
     * for initializing the [binding] by inflating `fragment_survey.xml`. This is done
     * by implementing data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HomeBinding.inflate(inflater, container, false).also {
            retainWithConfigChanges()
        }
        // Assigned right after inflation so the coordinator is ready before any click handler or
        // observer below can reach showMessage.
        coordinator = binding!!.rootLayout
        binding!!.apply {
            viewModel = this@SurveyFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            onClick(
                actionButton.clicks(),
                errorRetry.tryAgainButton.clicks(),
                account.clicks(),
                iconView.clicks()
            ) { id ->
                when (id) {
                    actionButton.id -> showWithFallback(onNetwork = SurveySubmitAction(this@SurveyFragment))
                    errorRetry.tryAgainButton.id -> this@SurveyFragment.viewModel.launch { fetchSurvey(this@SurveyFragment.viewModel) }
                    account.id -> this@SurveyFragment.viewModel.navigateToSignOut(findNavController())
                    iconView.id -> showWithFallback(onNetwork = SurveyHelpAction(this@SurveyFragment))
                }
            }
        }
        viewModel.showSnackBarErrorLiveData.observe(
            viewLifecycleOwner,
            ResultObserver(binding!!)
        )
        // setupAdapter reads binding!!, so it must run after binding is assigned.
        binding!!.listView.adapter = setupAdapter()
        return binding!!.root
    }

    /**
     * Destroying view binding to avoid memory leaks.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Adds a divider between the rows and creates the [QuestionAdapter] for the questions.
     */
    private fun setupAdapter(): QuestionAdapter {
        // A missing divider resource fails at once with IllegalArgumentException instead of
        // drawing nothing.
        val decoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
            setDrawable(requireContext().getDrawable(R.drawable.divider)
                ?: throw IllegalArgumentException("Drawable cannot be null."))
        }
        // Each view creation brings a new list view, so decorations do not accumulate.
        binding!!.listView.addItemDecoration(decoration)
        // The factory is the lazy initializer; reading value builds the adapter immediately, so
        // nothing is deferred.
        return lazy(AdapterConfigFactory(R.layout.survey_row, BR.question, QuestionRowBinder(this))).value
    }

    override fun showMessage(message: Int) = coordinator.showSnackbar(null, message)
}
