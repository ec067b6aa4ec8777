package pin.entry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.ui.BaseFragment
import app.ui.ViewPresenter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.lorberix.mobility.pin.PinComponentConfiguration
import pinentry.PinEntryBinding as FragmentPinEntryBinding

abstract class BasePinEntryFragment : BaseFragment() {
    lateinit var binding: FragmentPinEntryBinding

    val viewModel: PinEntryViewModel by lazy {
        getViewModel<PinEntryViewModel>()
    }

    private val executor by lazy {
        // `requireContext()` throws before the fragment is attached; being lazy, it runs on first
        // use instead of at construction.
        ContextCompat.getMainExecutor(requireContext())
    }

    val biometricPrompt by lazy {
        // The `!!` throws if `createAuthenticationCallback()` returns null, so this prompt may
        // only be touched when a callback exists.
        BiometricPrompt(this, executor, createAuthenticationCallback()!!)
    }

    val pinConfiguration: PinComponentConfiguration by lazy {
        get<PinComponentConfiguration>()
    }

    /**
     * This initializer runs during construction, so it forces `pinConfiguration` to resolve from
     * Koin then rather than on later use.
     */
    open val color: Int = pinConfiguration.pinEntryToolbarColorIdentifier

    @get:StringRes
    abstract val title: Int

    abstract val message: String

    /**
     * The branch of PinNavigationRunnable that this screen takes: 0 create, 1 entry, 2 confirm,
     * 3 reset, 4 confirm reset.
     *
     * @return this screen's [PinEntryViewModel.step], as an [Int]
     */
    abstract fun getNavigationStep(): Int

    /**
     * When a PIN client wants to use a [BiometricPrompt],
     * this must be instantiated prior to that [BiometricPrompt] being used.
     *
     * @return an [BiometricPrompt.AuthenticationCallback], or `null` when no biometric prompt is used
     */
    abstract fun createAuthenticationCallback(): BiometricPrompt.AuthenticationCallback?

    /**
     * This action is triggered when a client correctly enters a verification PIN.
     */
    open fun onPinComplete() {
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPinEntryBinding.inflate(inflater, container, false).apply {
            // Tying LiveData bindings to the view lifecycle stops updates once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            fragment = this@BasePinEntryFragment
            // The message and step are set on the view model before it is handed to the binding,
            // so the first binding pass already sees them.
            viewModel = this@BasePinEntryFragment.viewModel.apply {
                updateMessage(this@BasePinEntryFragment.message)
                step = getNavigationStep()
            }

            if (pinConfiguration.shouldShowChildIcon) {
                child.apply {
                    visibility = View.VISIBLE
                    setImageResource(pinConfiguration.childIconIdentifier)
                }
            } else {
                child.visibility = View.GONE
            }

            (requireActivity() as? ViewPresenter)?.show(
                color = color,
                title = getString(this@BasePinEntryFragment.title),
                nextVisibility = View.GONE,
                previousVisibility = View.GONE
            )

            // Make the keyboard go away.
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm?.isAcceptingText == true) {
                imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
            }
        }

        return binding.root
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            enteredPin.observe(viewLifecycleOwner) { enteredPin ->
                if (enteredPin.isNotEmpty()) {
                    // Forces the binding to refresh now instead of on the next frame.
                    binding.executePendingBindings()
                }
                // Completion fires only when the entered PIN is exactly six characters long and
                // `entryMatches()` holds.
                if (enteredPin.length == 6 && entryMatches()) {
                    onPinComplete()
                }
            }
            // Guarding on the callback keeps the `biometricPrompt` access below from reaching the
            // `!!` when no callback is supplied.
            if (createAuthenticationCallback() != null) {
                fingerprintEnabled.observe(viewLifecycleOwner) { isEnabled ->
                    // Dismiss the biometric prompt once it is no longer enabled.
                    if (!isEnabled) {
                        biometricPrompt.cancelAuthentication()
                    }
                    binding.run {
                        fingerprint.isEnabled = isEnabled
                    }
                }
            }
            messageText.observe(viewLifecycleOwner) { messageText ->
                if (messageText.isNotEmpty()) {
                    binding.executePendingBindings()
                }
            }
        }
    }
}
