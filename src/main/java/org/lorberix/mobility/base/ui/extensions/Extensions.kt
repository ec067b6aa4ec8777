package org.lorberix.mobility.base.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.lorberix.compass.R
import timber.log.Timber

/**
 * A property that holds a value for the life of the fragment's view (see [AutoClearedValue]).
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)

/**
 * Emits the view's id on each click while collected; collecting ends the listener's life.
 */
fun View.clicks(): Flow<Int> = callbackFlow {
    setOnClickListener { trySend(id) }
    awaitClose { setOnClickListener(null) }
}

/**
 * Collects the given click flows, merged, while the fragment's view lives, and hands each clicked
 * id to [onClick].
 */
fun Fragment.onClick(vararg clicks: Flow<Int>, onClick: (Int) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        merge(*clicks).collect { id -> onClick(id) }
    }
}

/**
 * Runs [onBackPressed] instead of the default back navigation while the fragment's view lives.
 */
fun Fragment.addOnBackPressedCallback(onBackPressed: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        onBackPressed()
    }
}

/**
 * Puts the activity window back to its defaults after a screen that styled it: the theme's status
 * bar colour, and screenshots allowed again (no FLAG_SECURE).
 */
fun Fragment.setupWindow() {
    val activity = requireActivity()
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    val statusBarColor = TypedValue()
    if (activity.theme.resolveAttribute(android.R.attr.statusBarColor, statusBarColor, true)) {
        window.statusBarColor = statusBarColor.data
    }
}

/**
 * Keeps this fragment instance across configuration changes.
 */
@Suppress("DEPRECATION")
fun Fragment.retainWithConfigChanges() {
    retainInstance = true
}

/**
 * Shows [messageId] in a long snackbar on this view. Its dismiss button runs [action], if any,
 * and closes the snackbar.
 */
fun View.showSnackbar(action: (() -> Unit)?, @StringRes messageId: Int) {
    Snackbar.make(this, messageId, Snackbar.LENGTH_LONG).apply {
        setAction(context.getString(R.string.dismiss)) {
            action?.invoke()
            dismiss()
        }
        setActionTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundTint(ContextCompat.getColor(context, R.color.toastBackground))
        setTextColor(ContextCompat.getColor(context, R.color.toastText))
        // Longer messages wrap to four lines instead of being cut short.
        view.findViewById<TextView>(R.id.snackbar_text).maxLines = 4
    }.show()
}

/**
 * Sends the user to the no-network screen when sign-in cannot go on.
 */
suspend fun handleLoginRequired(fragment: Fragment) {
    fragment.findNavController().navigate(R.id.no_network_graph)
}

/**
 * Opens a mail app with a message to [to] (copy to [cc]) with [subject] and [body].
 */
fun Activity.sendMail(to: String?, subject: String?, body: String?, cc: String?, mimeType: String?) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_EMAIL, listOfNotNull(to).toTypedArray())
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
        putExtra(Intent.EXTRA_CC, listOfNotNull(cc).toTypedArray())
        type = mimeType
    }
    startActivity(intent)
}

/**
 * Opens the dialer with the number of a tel: [uri].
 */
fun Activity.openDialer(uri: Uri) {
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * The id of the resource of this app named [name] of [type] ("id", "string", ...); 0 if none.
 */
fun Context.getIdentifier(name: String, type: String): Int =
    resources.getIdentifier(name, type, packageName)

/**
 * The application's label.
 */
val Context.appName: String
    get() = applicationInfo.loadLabel(packageManager).toString()

/**
 * A Timber logger tagged with this string.
 */
fun String.asLogger(): Timber.Tree = Timber.tag(this)
