package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * The app's one network check.
 */
object Connectivity {

    /**
     * True when the active network is connected.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
