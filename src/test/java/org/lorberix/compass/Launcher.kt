package org.lorberix.compass

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.lorberix.compass.TestSession.navController
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.Instant
import kotlin.system.exitProcess
import timber.log.Timber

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
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: Activity

    @Test
    fun run() {
        // The app's log, as a device's log shows it: priority, tag and message, on standard error.
        Timber.plant(object : Timber.DebugTree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) =
                System.err.println("${"??VDIWEA"[priority]}/$tag: $message")
        })
        val server = TestSession.server
        println("local server: ${server.url()}")
        controller = TestSession.launch()
        activity = controller.get()
        // Frames come as the clock runs, as a display's do. Unpaused, Robolectric moves the clock a frame on
        // for every frame an animation asks for, so a running one (the refresh spinner) races the clock ahead
        // within one idle and a snackbar's time is up at once.
        ShadowChoreographer.setPaused(true)
        settle()
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            tick()
            val command = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "").trim()
            try {
                when (command) {
                    "show" -> Unit
                    "tap" -> tap(rest)
                    "type" -> (find(rest.substringBefore(' ')) as EditText).setText(rest.substringAfter(' ', ""))
                    "back" -> { activity.onUserInteraction(); activity.onBackPressed() }
                    "scroll" -> scroll(find(rest))
                    "pull" -> pull(find(rest))
                    "network" -> TestSession.online(rest == "on")
                    "home" -> controller.pause().stop()
                    "open" -> controller.restart().resume()
                    "web" -> web()
                    "shot" -> shot(rest)
                    "quit" -> break
                    else -> println("commands: show, tap <id-name or text>, type <id-name> <text>, back, scroll <id-name>, pull <id-name>, web, network off|on, home, open, shot <file.png>, quit")
                }
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            if (command != "quit") show()
        }
    }

    /** Real time at which the main looper's clock was last brought up to it. */
    private var clockSet = Instant.now()

    /**
     * The device's clock runs in real time, also while nobody types: the main looper catches up with it.
     * Robolectric steps the views' animations on that clock but, at their end, leaves out the view's own
     * onAnimationEnd that a device's drawing calls (SwipeRefreshLayout starts its listener there): done here.
     */
    private fun tick() {
        val running = animations()
        val now = Instant.now()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.between(clockSet, now))
        clockSet = now
        val onAnimationEnd = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
        running.forEach { (view, animation) -> if (view.animation == null && animation.hasEnded()) onAnimationEnd.invoke(view) }
    }

    /** The shown views' animations. */
    private fun animations(): Map<View, Animation> =
        buildMap { for (root in roots()) walk(root) { view -> view.animation?.let { put(view, it) } } }

    /** Lets the main looper, the views' animations and the background calls to the local server finish. */
    private fun settle() {
        var last = ""
        var same = 0
        repeat(60) {
            tick()
            val now = screen()
            if (now == last && animations().values.all { it.hasEnded() }) same++ else same = 0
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
                else -> if (!view.contentDescription.isNullOrBlank()) append("  $name[${view.contentDescription}]\n")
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
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        // A finger on a control that is not enabled does nothing.
        if (!view.isEnabled || clickable?.isEnabled == false) return println("  (\"$target\" is disabled)")
        activity.onUserInteraction()
        check((clickable ?: view).let { it.performClick() || it is CompoundButton }) { "\"$target\" does not react to a tap" }
    }

    /** A finger's downward swipe from the top of the view, through the window as a touch screen delivers it. */
    private fun pull(view: View) {
        check(view is SwipeRefreshLayout) { "\"${idName(view)}\" cannot be pulled" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 20L, action, x, at[1] + 1f + step * view.height / 10f, 0)
            .also { activity.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..9) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 9)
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
        // With no WebViewClient of the app's own, the page is shown and nothing is handed on.
        val client: WebViewClient? = shadowOf(view).webViewClient
        val request = request(url)
        val connection = try {
            (URL(url).openConnection() as HttpURLConnection).apply {
                instanceFollowRedirects = false
                responseCode
            }
        } catch (e: Exception) {
            println("  (the page did not load: ${e.message})")
            client?.onReceivedError(view, request, error(-2, e.message ?: "connection failed"))
            return
        }
        val location = connection.getHeaderField("Location")
        when {
            connection.responseCode in 300..399 && location != null -> {
                println("  (the page redirects to $location)")
                if (client?.shouldOverrideUrlLoading(view, request(location)) == false) view.loadUrl(location)
            }
            connection.responseCode >= 400 -> {
                println("  (the page answered ${connection.responseCode})")
                client?.onReceivedError(view, request, error(-1, "HTTP ${connection.responseCode}"))
            }
            else -> {
                val text = connection.inputStream.bufferedReader().readText()
                    .replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
                println("  page: $text")
                client?.onPageFinished(view, url)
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
