/*
 * Shows the page named in the navigation arguments in a WebView with JavaScript turned on, inside
 * a host activity that must implement ViewPresenter, since every toolbar call casts to it.
 * WebClient decides what each link does: allowed external links go to a browser chooser, mailto
 * links to a mail app, tel links to the dialer, and a non-https link is tried once over https.
 * Otherwise the WebView loads the link itself. WebClient and the fragment share
 * backPressedCallback, which walks the page history, and retriedOverHttps, which ties the https
 * retry to the error dialog.
 */
package org.lorberix.mobility.base.ui

import analytics.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import app.ui.BaseFragment
import app.ui.ViewPresenter
import app.ui.WebviewFragmentArgs
import org.lorberix.mobility.base.ui.extensions.asLogger
import org.koin.android.ext.android.inject
import org.lorberix.compass.R
import org.lorberix.mobility.base.databinding.FragmentWebviewBinding
import org.lorberix.mobility.base.ui.extensions.appName
import org.lorberix.mobility.base.ui.extensions.autoCleared
import org.lorberix.mobility.base.ui.extensions.getIdentifier
import org.lorberix.mobility.base.ui.extensions.openDialer
import org.lorberix.mobility.base.ui.extensions.sendMail

class WebviewFragment : BaseFragment() {

    companion object {
        /**
         * Logs the result of each evaluateJavascript call under the "WEB" tag; one instance is
         * shared by every fragment.
         */
        private val ResultLogger = ValueCallback<String> { result ->
            "WEB".asLogger().d("Result: $result")
        }

        /**
         * Only dismisses the dialog; the real follow-up happens in the dismiss listener set in
         * onReceivedError.
         */
        private object DismissClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }
    }

    val args by navArgs<WebviewFragmentArgs>()
    private var binding: FragmentWebviewBinding by autoCleared()
    /**
     * Starts enabled. A press goes back one page if it can, then turns the callback off once no
     * history is left, so the next press reaches the dispatcher's other handlers. Example: two
     * pages deep, one press returns to the first page, canGoBack is false, and the callback turns
     * off.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
            isEnabled = binding.webView.canGoBack()
        }
    }

    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set before the back callback is added, because that callback reads
        // binding.webView.
        binding = FragmentWebviewBinding.inflate(inflater, container, false).apply {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebClient(this@WebviewFragment)
        }

        (requireActivity() as ViewPresenter).show(args.titleColorId, args.title, View.VISIBLE, View.GONE)

        // Tied to viewLifecycleOwner, so the callback stops receiving presses when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // take(1) means each subscription made in onResume handles only the first menu click after
        // that resume.
        addDisposable((requireActivity() as ViewPresenter).menuClicks().take(1).subscribe { view ->
            if (view.id == requireContext().getIdentifier("print", "id")) {
                analyticsTracker.trackEvent("print-web-content") { it["webContentUri"] = args.url }

                val printManager =
                    requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager
                // For example, an appName of "Maps" gives the job name "Maps Document", used both
                // for the print adapter and the print job.
                val jobName = "${requireContext().appName} Document"
                val printAdapter = binding.webView.createPrintDocumentAdapter(jobName)
                printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The download listener ignores the user agent, content disposition, MIME type and length,
        // and hands only the URL to an ACTION_VIEW intent.
        binding.webView.loadUrl(args.url)
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        }
    }

    /**
     * Holds the fragment itself so it can read its args, binding and backPressedCallback.
     */
    class WebClient(private val fragment: WebviewFragment) : WebViewClient() {

        /**
         * Set when httpsRequest reloads a link over https, cleared by the next page finish or
         * error, so each link gets at most one https try.
         */
        private var retriedOverHttps: Boolean = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            with(fragment) {
                // The toolbar is updated only while the fragment is visible; the fifth value makes
                // the print item visible only when args.allowPrinting is set.
                if (isVisible) {
                    (requireActivity() as ViewPresenter).show(
                        args.titleColorId,
                        args.title,
                        View.VISIBLE,
                        View.GONE,
                        if (args.allowPrinting) View.VISIBLE else View.INVISIBLE
                    )
                }
            }
            // Turns the back callback on again after a forward navigation, since
            // handleOnBackPressed may have turned it off.
            view?.canGoBack()?.let { fragment.backPressedCallback.isEnabled = it }

            // Adds 15px of padding to the top of the loaded page's body after every load.
            view?.evaluateJavascript(
                "javascript:document.body.style.paddingTop = '15px';",
                ResultLogger
            )

            // A load that finishes clears the retry flag, so the next link may be tried over https
            // again.
            retriedOverHttps = false
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // The dialog appears only when the failed load came after an https retry; an error
            // without a retry is passed over silently. Closing the dialog goes back one page
            // through the back callback.
            if (retriedOverHttps) {
                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle(fragment.context?.getString(R.string.error))
                    setMessage(fragment.context?.getString(R.string.cannot_load_page))
                    setPositiveButton(R.string.ok, DismissClickListener)
                    setOnDismissListener {
                        fragment.backPressedCallback.handleOnBackPressed()
                    }
                }.show()
            }
            // Cleared in both branches, so a later link may again be tried once over https.
            retriedOverHttps = false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            with(fragment) {
                // External links are matched by the exact full URL string, with no prefix or host
                // matching.
                val allowedExternals = args.externalUrls

                // Returns false, letting the next handler try, when the URL or the allowed list is
                // missing or the URL is not in the list; otherwise it opens a browser chooser for
                // that URL.
                fun sendToOtherApps(localRequest: WebResourceRequest?): Boolean {
                    if (localRequest?.url == null ||
                        allowedExternals == null ||
                        localRequest.url.toString() !in allowedExternals
                    ) {
                        return false
                    }
                    val selectorIntent = Intent.makeMainSelectorActivity(
                        Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_BROWSER
                    ).apply {
                        data = localRequest.url
                    }

                    view?.context?.startActivity(selectorIntent)
                    return true
                }

                fun sendToMail(localRequest: WebResourceRequest?): Boolean {
                    if (localRequest?.url == null || !localRequest.url.toString()
                            .startsWith("mailto:")
                    ) return false
                    // The mailto URL is split into to, subject, body and cc, and passed with the
                    // message/rfc822 MIME type; the reload afterwards leaves the WebView on its
                    // current page.
                    MailTo.parse(request?.url.toString()).also { mail ->
                        requireActivity().sendMail(
                            mail.to,
                            mail.subject,
                            mail.body,
                            mail.cc,
                            "message/rfc822"
                        )
                    }
                    view?.reload()
                    return true
                }

                // Hands tel links to the dialer, then reloads the current page, just as sendToMail
                // does.
                fun sendToDialer(localRequest: WebResourceRequest?): Boolean {
                    if (localRequest?.url == null || !localRequest.url.toString()
                            .startsWith("tel:")
                    ) return false
                    requireActivity().openDialer(localRequest.url)
                    view?.reload()
                    return true
                }

                // Retries a non-https link once over https.
                fun httpsRequest(localRequest: WebResourceRequest?): Boolean {
                    if (localRequest?.url == null) return false
                    // Only the first "http" is replaced, so a URL starting "http:" becomes
                    // "https:". Once a retry has been made, or the URL already uses https, it
                    // returns false and the WebView loads the URL as it stands.
                    return if (!localRequest.url.toString().startsWith("https", ignoreCase = true) && !retriedOverHttps) {
                        val url = localRequest.url.toString()
                            .replaceFirst("http", "https")
                        retriedOverHttps = true
                        view?.loadUrl(url)
                        true
                    } else false
                }

                // The || operator stops at the first handler that returns true, so the order sets
                // priority: allowed externals, mail, dialer, then the https retry. When all four
                // return false, the WebView loads the link itself.
                return sendToOtherApps(localRequest = request) || sendToMail(localRequest = request)
                        || sendToDialer(localRequest = request) || httpsRequest(localRequest = request)
            }
        }

        /**
         * Wraps a bare URL string so the older string overload can reuse the request-based logic;
         * it always reports a main-frame GET with no headers, no redirect and no gesture.
         */
        class UrlRequest(private val url: String) : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame(): Boolean = true
            override fun isRedirect(): Boolean = false
            override fun hasGesture(): Boolean = false
            override fun getMethod(): String = "GET"
            override fun getRequestHeaders(): MutableMap<String, String> = mutableMapOf()
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Passes the URL on to the request-based overload, so both entry points follow the
            // same routing rules and share the same retry flag.
            return shouldOverrideUrlLoading(view, UrlRequest(url))
        }
    }
}
