package app.auth;

import android.net.Uri;

import org.lorberix.mobility.login.LoginComponentConfiguration;

public final class LoginUrls {
    private LoginUrls() { }

    public static final ea.a_2 koinModule = u9.a_2.m(
            false,
            false,
            LoginModuleDefinition.INSTANCE,
            3
    );

    public static final String baseUrl2(LoginComponentConfiguration configuration) {
        return "https://" + configuration.tenantName + ".b2clogin.com";
    }
    /**
     * An empty flow yields an empty string, so callers must treat "" as no URL. Otherwise the path
     * segments are tenant.onmicrosoft.com, flow, oauth2, v2.0 and authorize. In the scope,
     * offline_access asks for a refresh token, and prompt=login asks the user to sign in again.
     */
    public static final String authorizeUrl(LoginComponentConfiguration configuration, String flow) {
        String url2 = flow.length() > 0 ? configuration.tenantName + ".onmicrosoft.com" : "";
        String result = url2.length() > 0 ? Uri.parse(baseUrl2(configuration))
                .buildUpon()
                .appendPath(url2)
                .appendPath(flow)
                .appendPath("oauth2")
                .appendPath("v2.0")
                .appendPath("authorize")
                .appendQueryParameter("response_mode", "query")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", configuration.redirectUri)
                .appendQueryParameter("prompt", "login")
                .appendQueryParameter("scope", "offline_access " + configuration.clientId)
                .appendQueryParameter("client_id", configuration.clientId)
                .build().toString() : "";
        return result;
    }
}
