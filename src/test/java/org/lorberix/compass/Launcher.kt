package org.lorberix.compass

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.navController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app on this machine: the local server, then the real MainActivity under Robolectric with
 * the app's own manifest, application and providers. Reads commands from standard input and plays a
 * device's part only. See README ("Start").
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(Request.method(LauncherSession::class.java, "run"))
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherSession {
    private lateinit var activity: Activity

    @Test
    fun run() {
        val server = TestSession.server
        println("local server: ${server.url()}")
        activity = TestSession.launch().get()
        settle()
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val command = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "").trim()
            try {
                when (command) {
                    "show" -> Unit
                    "tap" -> tap(rest)
                    "type" -> (find(rest.substringBefore(' ')) as EditText).setText(rest.substringAfter(' ', ""))
                    "back" -> activity.onBackPressed()
                    "scroll" -> scroll(find(rest))
                    "web" -> web()
                    "shot" -> shot(rest)
                    "quit" -> break
                    else -> println("commands: show, tap <id-name or text>, type <id-name> <text>, back, scroll <id-name>, web, shot <file.png>, quit")
                }
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            if (command != "quit") show()
        }
    }

    /** Lets the main looper (its clock running as a device's would) and the background calls to the local server finish. */
    private fun settle() {
        var last = ""
        var same = 0
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val now = screen()
            if (now == last) same++ else same = 0
            if (same >= 5) return
            last = now
            Thread.sleep(50)
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(activity.window.decorView, dialog()?.window?.decorView)

    private fun idName(view: View): String =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun visible(view: View): Boolean = view.isShown

    private fun walk(view: View, each: (View) -> Unit) {
        if (!visible(view)) return
        each(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), each)
    }

    private fun screen(): String = buildString {
        val destination = runCatching { (activity as MainActivity).navController.currentDestination }.getOrNull()
        append("[screen: ${destination?.let { runCatching { activity.resources.getResourceEntryName(it.id) }.getOrNull() }}]")
        activity.title?.let { append(" title: \"$it\"") }
        append('\n')
        prompt()?.let { append("  [fingerprint prompt \"${it.title}\": tap \"sensor\" to touch the sensor, or \"${it.negativeButtonText}\"]\n") }
        for (root in roots()) walk(root) { view ->
            val name = idName(view).let { if (it.isEmpty()) "" else "$it: " }
            when (view) {
                is WebView -> append("  ${name}web page ${shadowOf(view).lastLoadedUrl}\n")
                is TextView -> if (view.text.isNotBlank()) {
                    append("  $name\"${view.text}\"")
                    if (view is CompoundButton) append(if (view.isChecked) " (checked)" else " (not checked)")
                    if (!view.isEnabled) append(" (disabled)")
                    append('\n')
                }
            }
        }
    }

    private fun show() = print(screen())

    /** The shown view with that id name or text; "name#n" picks the n-th of several. */
    private fun find(target: String): View {
        val name = target.substringBeforeLast('#')
        val index = target.substringAfterLast('#', "1").toIntOrNull()?.takeIf { name != target } ?: 1
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val found = mutableListOf<View>()
        for (root in roots().reversed()) walk(root) { view ->
            if ((id != 0 && view.id == id) || (view is TextView && view.text.toString().equals(name, ignoreCase = true))) found += view
        }
        return found.getOrNull(index - 1) ?: throw IllegalArgumentException("nothing shown is named \"$target\"")
    }

    /** The system's fingerprint prompt while it waits for the user. */
    private fun prompt(): BiometricPrompt? = ShadowBiometricPrompt.getCurrentPrompt()?.takeIf { it !== answeredPrompt }

    private var answeredPrompt: BiometricPrompt? = null

    private fun tap(target: String) {
        prompt()?.let { prompt ->
            answeredPrompt = prompt
            if (target.equals("sensor", ignoreCase = true)) return ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            if (target.equals(prompt.negativeButtonText?.toString(), ignoreCase = true)) return ShadowBiometricPrompt
                .authenticateCurrentSessionWithError(androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON, target)
            answeredPrompt = null
        }
        val view = find(target)
        activity.onUserInteraction()
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        check((clickable ?: view).performClick()) { "\"$target\" does not react to a tap" }
    }

    private fun scroll(view: View) {
        when (view) {
            is RecyclerView -> view.adapter?.let { view.scrollToPosition(it.itemCount - 1) }
            is NestedScrollView -> view.fullScroll(View.FOCUS_DOWN)
            else -> view.scrollTo(view.scrollX, view.scrollY + maxOf(view.height, 1))
        }
    }

    /** Does a browser's part for the WebView on screen: fetches its page and hands a redirect or an error to the app. */
    private fun web() {
        var webView: WebView? = null
        for (root in roots()) walk(root) { if (it is WebView && webView == null) webView = it }
        val view = webView ?: throw IllegalStateException("no web page on screen")
        val url = shadowOf(view).lastLoadedUrl ?: throw IllegalStateException("the web page has no address")
        val client = shadowOf(view).webViewClient
        val request = request(url)
        val connection = try {
            (URL(url).openConnection() as HttpURLConnection).apply {
                instanceFollowRedirects = false
                responseCode
            }
        } catch (e: Exception) {
            println("  (the page did not load: ${e.message})")
            client.onReceivedError(view, request, error(-2, e.message ?: "connection failed"))
            return
        }
        val location = connection.getHeaderField("Location")
        when {
            connection.responseCode in 300..399 && location != null -> {
                println("  (the page redirects to $location)")
                if (!client.shouldOverrideUrlLoading(view, request(location))) view.loadUrl(location)
            }
            connection.responseCode >= 400 -> {
                println("  (the page answered ${connection.responseCode})")
                client.onReceivedError(view, request, error(-1, "HTTP ${connection.responseCode}"))
            }
            else -> {
                val text = connection.inputStream.bufferedReader().readText()
                    .replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
                println("  page: $text")
                client.onPageFinished(view, url)
            }
        }
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun error(code: Int, description: String) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription(): CharSequence = description
    }

    private fun shot(file: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dialog()?.window?.decorView?.let { dialogRoot ->
            val canvas = Canvas(bitmap)
            canvas.translate((root.width - dialogRoot.width) / 2f, (root.height - dialogRoot.height) / 2f)
            dialogRoot.draw(canvas)
        }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        if (pixels.distinct().size <= 1) {
            println("  (this machine's Robolectric graphics drew nothing; no picture written)")
            return
        }
        FileOutputStream(File(file)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture written to $file, ${bitmap.width}x${bitmap.height})")
    }
}
