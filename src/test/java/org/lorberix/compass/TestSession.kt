package org.lorberix.compass

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.findNavController
import org.robolectric.RuntimeEnvironment
import localserver.LocalServer
import login.TokenRepository
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.HttpURLConnection
import java.net.URL

/** What the tests share: the local server on the port the app's settings name, and a signed-in session. */
object TestSession {
    val server: LocalServer by lazy {
        val settings = RuntimeEnvironment.getApplication().getString(R.string.survey_api_url)
        LocalServer.shared(Uri.parse(settings).port)
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().koin.get(T::class, null, null)

    /**
     * Signs in at the server the way the login page does and stores the code and policy as the app's
     * WebViewClient does; the app's first API call then answers 401 and the app exchanges the code.
     * The server keeps its state (privacy accepted, results) per [user] for the whole run.
     */
    fun signIn(pin: String? = "123456", gotStarted: Boolean = true, recentInteraction: Boolean = true, user: String = "user-1") {
        val connection = URL(server.url() + "compass.onmicrosoft.com/B2C_1_signin/oauth2/v2.0/authorize?redirect_uri=compass://auth&login_hint=$user")
            .openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        val tokens = koin<TokenRepository>()
        tokens.storeParameter(redirect.getQueryParameter("p"))
        tokens.storeAuthCode(redirect.getQueryParameter("code"))
        tokens.preferences.sharedPreferences.edit().apply {
            if (pin != null) putString("PIN", pin)
            putBoolean("GOT_STARTED", gotStarted)
            if (recentInteraction) putLong("LAST_USER_INTERACTION_TIME", System.currentTimeMillis())
        }.commit()
        tokens.isAuthenticated = recentInteraction
    }

    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds (background calls to the local server finish on other threads). */
    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }

    /** Turns the device's network on or off, as network.Connectivity reads it. */
    fun online(connected: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /** Idles until the app shows the destination [id]. */
    fun MainActivity.idleUntilAt(id: Int) = idleUntil { navController.currentDestination?.id == id }

    /** The ids of the destinations the app shows from now on, in order. */
    fun MainActivity.recordDestinations(): List<Int> = mutableListOf<Int>().also { shown ->
        navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
    }

    val MainActivity.navController: NavController get() = findNavController(R.id.navigationHost)
}
