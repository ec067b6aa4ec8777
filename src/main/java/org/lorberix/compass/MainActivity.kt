package org.lorberix.compass

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import app.auth.LoginCallbacks
import app.navigation.DestinationListener
import app.session.OnDestinationListener
import app.session.OnGraphInflaterListener
import app.survey.ui.SurveyViewModel
import app.ui.Refreshable
import app.ui.ViewPresenter
import callbacks.PinCallbacks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.lorberix.mobility.pin.ConfirmPinFragment
import presenter.PinPresenter
import presenter.ResetPinPresenter

class MainActivity : AppCompatActivity(), LoginCallbacks, Refreshable, OnDestinationListener, OnGraphInflaterListener, PinPresenter, ResetPinPresenter, PinCallbacks, ViewPresenter {

    private val sessionModel by lazy { getViewModel<SurveyViewModel>() }
    val destinationListener by lazy { get<DestinationListener>() }
    val expiryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // This receiver handles both ACCESS_EXPIRED and AUTH_FAILURE, so the isShowing check
            // keeps a burst of broadcasts from showing the dialog twice.
            if (!authAlertDialog.isShowing) {
                authAlertDialog.show()
            }
        }
    }

    private val authAlertDialog by lazy {
        AlertDialog.Builder(this@MainActivity).apply {
            setTitle(R.string.authentication_alert_title)
            setMessage(R.string.authentication_alert_message)
            // The dialog is not cancelable, so it only closes through OK, which ends the session.
            setCancelable(false)
            setPositiveButton(R.string.ok) { _, _ ->
                onSessionExpired()
            }
        }.create()
    }

    override fun onUnexpectedState() {
        throw IllegalStateException("Should not happen.")
    }

    override fun onError() {
        val controller = findNavController(R.id.navigationHost)
        controller.popBackStack()
        // The whole login graph is popped inclusively, so navigating to it starts the login flow
        // from a fresh entry.
        controller.popBackStack(R.id.login_graph, true)
        controller.navigate(R.id.login_graph, null)
    }

    override fun onVerified(code: String) {
        val controller = findNavController(R.id.navigationHost)
        controller.popBackStack()
        controller.navigate(R.id.navigationFragment, null)
    }

    override fun refresh() {
        val controller = findNavController(R.id.navigationHost)
        controller.popBackStack()
        controller.popBackStack(R.id.login_graph, true)
        controller.navigate(R.id.login_graph, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val manager = LocalBroadcastManager.getInstance(this)
        // One receiver serves two actions, so the single unregisterReceiver call in onDestroy
        // removes both registrations.
        manager.registerReceiver(expiryReceiver, IntentFilter("ACCESS_EXPIRED"))
        manager.registerReceiver(expiryReceiver, IntentFilter("AUTH_FAILURE"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expiryReceiver)
        super.onDestroy()
    }

    override fun onSessionChanged(loggedIn: Boolean) {
        val controller = findNavController(R.id.navigationHost)
        controller.popBackStack()
        controller.navigate(R.id.navigationFragment, null)
    }

    override fun onSessionExpired() {
        sessionModel.logout(findNavController(R.id.navigationHost))
    }

    override fun onSessionLogout() {
        sessionModel.logout(findNavController(R.id.navigationHost))
    }

    override fun onSuccess() {
        // Navigation waits until the activity is at least started, so a callback arriving in the
        // background does not navigate a stopped activity.
        lifecycleScope.launchWhenStarted {
            findNavController(R.id.navigationHost).navigate(R.id.navigationFragment, null)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        findNavController(R.id.navigationHost).apply {
            // The listener is added before setGraph, so it also sees the initial start
            // destination.
            addOnDestinationChangedListener(destinationListener)
            // A screen that presents no title of its own (ViewPresenter.show) shows the app's name.
            addOnDestinationChangedListener { _, _, _ -> title = getString(R.string.app_name) }

            // Both branches inflate the same graph; only the start destination depends on the
            // login state.
            val graph = if (sessionModel.isLoggedIn()) {
                navInflater.inflate(R.navigation.main_navigation).apply {
                    setStartDestination(R.id.navigationFragment)
                }
            } else {
                navInflater.inflate(R.navigation.main_navigation).apply {
                    setStartDestination(R.id.login_graph)
                }
            }
            setGraph(graph, null)
        }
    }

    override fun onResume() {
        super.onResume()
        val controller = findNavController(R.id.navigationHost)

        // This is true when logged in but away from PIN entry, and such a return lands on
        // navigationFragment.
        val reEntry = if (sessionModel.isLoggedIn()) {
            controller.currentDestination?.id != R.id.pinEntryFragment
        } else false

        /*
         * Log out when the user is not logged in
         * and is not on any screen of the login flow
         */
        val shouldLogout = if (!sessionModel.isLoggedIn()) {
            (controller.currentDestination?.id != R.id.createPinFragment
                    && (controller.currentDestination as? FragmentNavigator.Destination)?.className
                    != ConfirmPinFragment::class.java.name
                    && controller.currentDestination?.id != R.id.loginFragment)
        } else false

        // Returning here keeps the re-entry navigation below from running after a logout.
        if (shouldLogout) {
            sessionModel.logout(findNavController(R.id.navigationHost))
            return
        }

        // A stored non-blank CODE while not logged in also counts as a return; orEmpty covers a
        // null value.
        val reEntered = if (!sessionModel.isLoggedIn()) {
            controller.currentDestination?.id != R.id.pinEntryFragment
                    && !sessionModel.tokenRepository.preferences.sharedPreferences.getString("CODE", "").orEmpty().isBlank()
        } else false

        // Popping up to navigationFragment inclusively replaces any existing copy instead of
        // stacking a second one.
        if (reEntry || reEntered) {
            findNavController(R.id.navigationHost).navigate(
                R.id.navigationFragment,
                null,
                NavOptions.Builder().setPopUpTo(R.id.navigationFragment, true).build()
            )
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        sessionModel.tokenRepository.notifyScreenInteracted()
    }

    /** The redirect code is stored; the hub decides what comes next (PIN creation first). */
    override fun onCodeReceived() = onSuccess()

    /** PIN setup is confirmed: the user has just proven the PIN, so the session counts as unlocked. */
    override fun complete(success: Boolean) {
        if (success) sessionModel.tokenRepository.isAuthenticated = true
        onSessionChanged(success)
    }

    /** The user chose to leave PIN creation: the session ends and sign-in starts again. */
    override fun chickenTestConfirmed() = onSessionLogout()

    /** The new PIN is confirmed; the hub asks for it next. */
    override fun onResetConfirmed() = onSessionChanged(true)

    /**
     * PIN entry fires this once its attempt limit is reached: the user sets a new PIN
     * (resetPinFragment, the reset flow's only entry); the hub then asks for it.
     */
    override fun onMaxAttemptsReached() = findNavController(R.id.navigationHost).navigate(R.id.resetPinFragment)

    /**
     * A correct PIN or fingerprint: the session is unlocked and the hub polls. The unlock counts as
     * an interaction, as a fingerprint touches no view of this activity.
     */
    override fun navigateNext(payload: String?) {
        sessionModel.tokenRepository.isAuthenticated = true
        sessionModel.tokenRepository.notifyScreenInteracted()
        onVerified(payload.orEmpty())
    }

    /** A correct PIN or fingerprint, returning to the screen that asked for it. */
    override fun navigateBack() {
        sessionModel.tokenRepository.isAuthenticated = true
        findNavController(R.id.navigationHost).popBackStack()
    }

    /** Menu item clicks, as the views that carry the items' ids. */
    private val menuItemClicks = PublishSubject.create<View>()

    override fun menuClicks(): Observable<View> = menuItemClicks

    /** The print item's visibility as the screen last asked for it (View.VISIBLE shows it). */
    private var printVisibility = View.GONE

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_page, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.print)?.isVisible = printVisibility == View.VISIBLE
        return super.onPrepareOptionsMenu(menu)
    }

    /** An item in the overflow has no view of its own: a bare view carrying its id stands for it. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemView = findViewById(item.itemId) ?: View(this).apply { id = item.itemId }
        menuItemClicks.onNext(itemView)
        return true
    }

    /** The action bar shows the title and the print item; the colour and the PIN screens' arrows are not drawn. */
    override fun show(color: Int, title: String, nextVisibility: Int, previousVisibility: Int, printVisibility: Int) {
        this.title = title
        this.printVisibility = printVisibility
        invalidateOptionsMenu()
    }

    companion object {
        const val defaultFlag = 0
    }
}
