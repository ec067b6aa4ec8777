/*
 * Steers the login web view by routing navigations through one decision chain in
 * shouldOverrideUrlLoading. That chain cancels, blocks offline loads, hands mailto, tel and
 * privacy links to other apps, saves the B2C policy parameter, and on the redirect stores the auth
 * code or reopens the login page. The string overload wraps its URL in WebResourceRequestImpl so
 * both overloads share that chain. onReceivedError re-enters it for unsupported-scheme errors on
 * B2C pages. The activity field must be assigned before a mailto, tel or privacy link arrives, and
 * it gates error reporting.
 */
package app.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.navigation.NavController;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lorberix.compass.R;
import org.lorberix.mobility.login.LoginComponentConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.lorberix.mobility.base.ui.extensions.ExtensionsKt;

public final class LoginWebViewClient extends WebViewClient {
    public final Function0<Unit> onLoginRequired;
    public final TokenStore tokenRepository;
    public final NavController navController;
    public final LoginComponentConfiguration configuration;
    public final LoginCallbacks callbacks;
    /**
     * Not set by the constructor; callers assign it, and the link branches fail through
     * checkNotNull if it is still null.
     */
    public Activity activity;

    public final Function0<Boolean> isNetworkAvailable;

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // Wraps the string so the older callback runs the same branches; the wrapper reports a
        // main-frame GET with no redirect or gesture.
        return this.shouldOverrideUrlLoading(view, new WebResourceRequestImpl(url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        // Branch order matters. Cancel is checked first, and the network check then blocks every
        // other navigation, including the redirect, until isNetworkAvailable returns true.
        if (request.getUrl().getPathSegments().contains("cancelled")) {
            // Any URL with a cancelled path segment leaves the login flow by popping the back
            // stack, and the navigation is consumed.
            this.navController.popBackStack();
            return true;
        } else if (!isNetworkAvailable.invoke()) {
            // The page is not loaded; the caller's onLoginRequired decides what to show instead.
            onLoginRequired.invoke();
            return true;
        } else if (request.getUrl() != null && StringsKt.startsWith(request.getUrl().toString(), "mailto:", false)) {
            // MailTo splits the address into recipient, subject, body and cc for the composer; the
            // page is then reloaded and the navigation consumed.
            MailTo mailTo = MailTo.parse(request.getUrl().toString());
            Activity activity = this.activity;
            Intrinsics.checkNotNull(activity);
            String to = mailTo.getTo();
            ExtensionsKt.sendMail(activity, to, mailTo.getSubject(), mailTo.getBody(), mailTo.getCc(), "message/rfc822");
            view.reload();
            return true;
        } else if (request.getUrl() != null && StringsKt.startsWith(request.getUrl().toString(), "tel:", false)) {
            Activity activity = this.activity;
            Intrinsics.checkNotNull(activity);
            Uri telUri = request.getUrl();
            // The tel URI goes to the dialer unchanged.
            ExtensionsKt.openDialer(activity, telUri);
            view.reload();
            return true;
        } else if (request.getUrl() != null && StringsKt.startsWith(request.getUrl().toString(), "https://portal.example/privacy", false)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(request.getUrl().toString()));
            Activity activity = this.activity;
            Intrinsics.checkNotNull(activity);
            PackageManager packageManager = activity.getPackageManager();
            // The link opens externally only when some activity resolves the intent; either way
            // the web view does not load it.
            ComponentName componentName = intent.resolveActivity(packageManager);
            if (componentName != null) {
                Activity activity1 = this.activity;
                Intrinsics.checkNotNull(activity1);
                activity1.startActivity(intent);
            }
            return true;
        } else {
            // The policy parameter p is saved whenever present, before the scheme checks, so even
            // pages that end up returning false update the stored value.
            String queryParameter = request.getUrl().getQueryParameter("p");
            if (queryParameter != null) {
                this.tokenRepository.storeParameter(queryParameter);
            }

            Uri url1 = request.getUrl();
            if (url1.getPathSegments().contains("forgotPassword")) {
                // A forgotPassword path segment reopens the login fragment on the configured reset
                // URL with the forgot-password title.
                this.navController.navigate(R.id.loginFragment, (new LoginWebviewFragmentArgs(configuration.getForgotPasswordIdentifier(), configuration.getResetUrl(), configuration.getToolbarColorIdentifier())).toBundle(), null);
                return true;
            } else {
                Uri requestUri = request.getUrl();
                String scheme = requestUri.getScheme();
                if (scheme == null) {
                    // A URL without a scheme is compared as an empty scheme instead of null.
                    scheme = "";
                }

                // Only the client id scheme or the redirect uri's scheme carry the auth result
                if (!StringsKt.startsWith(scheme, configuration.getClientId(), false)) {
                    Uri redirectRequestUri = request.getUrl();
                    String requestScheme = redirectRequestUri.getScheme();
                    if (requestScheme == null) {
                        requestScheme = "";
                    }
                    String redirectScheme = Uri.parse(configuration.getRedirectUri()).getScheme();

                    if (!StringsKt.startsWith(requestScheme, redirectScheme != null ? redirectScheme : "", false)) {
                        return false;
                    }
                }

                Boolean successful;

                String code = request.getUrl().getQueryParameter("code");
                // A missing or blank code counts as failure; e.g. a redirect with ?code= or with
                // only an error parameter sends the user back to the login page.
                if (code != null && !StringsKt.isBlank(code)) {
                    successful = Boolean.TRUE;
                } else {
                    successful = Boolean.FALSE;
                }

                if (successful == Boolean.TRUE) {
                    // The code is stored before onCodeReceived runs, so it is already available
                    // through getAuthCode when the listener is called.
                    this.tokenRepository.storeAuthCode(code);
                    callbacks.onCodeReceived();
                } else {
                    // Reloads the login fragment on the configured login URL with the login title.
                    this.navController.navigate(R.id.loginFragment, (new LoginWebviewFragmentArgs(R.string.login, configuration.getLoginUrl(), configuration.getToolbarColorIdentifier())).toBundle(), null);
                }

                // Every redirect that reaches this point is consumed, so the web view never tries
                // to load the custom scheme itself.
                return true;
            }
        }
    }

    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, final WebResourceError errorResponse) {
        String url = request.getUrl().toString();

        // An unsupported-scheme error (-10) on a b2clogin page is handled like a regular navigation
        if (StringsKt.contains(url, "b2clogin", true) && errorResponse.getErrorCode() == ERROR_UNSUPPORTED_SCHEME) {
            // The returned flag is ignored; the chain runs only for its side effects, such as
            // storing the code or navigating.
            this.shouldOverrideUrlLoading(view, request);
        } else {
            // Errors are reported only while an activity is attached, and then both the
            // login-required hook and onError fire.
            if (this.activity != null) {
                this.onLoginRequired.invoke();
                this.callbacks.onError();
            }
        }
    }

    public LoginWebViewClient(TokenStore tokenRepository, Function0<Boolean> isNetworkAvailable, Function0<Unit> onLoginRequired, NavController navController, LoginComponentConfiguration loginComponentConfiguration, LoginCallbacks callbacks) {
        super();
        this.tokenRepository = tokenRepository;
        this.isNetworkAvailable = isNetworkAvailable;
        this.onLoginRequired = onLoginRequired;
        this.navController = navController;
        this.configuration = loginComponentConfiguration;
        this.callbacks = callbacks;
    }

    /**
     * Minimal request for the string overload; getUrl parses the stored string again on every
     * call.
     */
    public static final class WebResourceRequestImpl implements WebResourceRequest {
        public final String url;

        @Override
        public Uri getUrl() {
            Uri uri = Uri.parse(this.url);
            return uri;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            // A fresh empty map on each call, since a bare URL string carries no headers.
            return new LinkedHashMap<>();
        }

        public WebResourceRequestImpl(String url) {
            super();
            this.url = url;
        }
    }
}
