/*
 * Builds the B2C login URLs from a LoginComponentConfiguration and holds the Koin module that
 * registers the login component's definitions.
 */
package app.auth;

import android.net.Uri;

import org.lorberix.mobility.login.LoginComponentConfiguration;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class LoginUrls {
    private LoginUrls() { }

    public static final Module koinModule = ModuleKt.module(
            false,
            false,
            LoginModuleDefinition.INSTANCE
    );

    public static final String baseUrl(LoginComponentConfiguration configuration) {
        // An empty configured base URL falls back to a host built from the org id; any non-empty
        // value is used as is.
        return configuration.getBaseUrl().isEmpty() ? "https://" + configuration.getOrgId() + ".b2clogin.com" : configuration.getBaseUrl();
    }
    public static final String authorizeUrl(LoginComponentConfiguration configuration, String flow) {
        // An empty flow gives an empty tenant, which makes authorizeUrl return an empty string
        // instead of a URL.
        String tenant = flow.length() > 0 ? configuration.getOrgId() + ".onmicrosoft.com" : "";
        // Path order is base, tenant, flow, then oauth2/v2.0/authorize; e.g. org id demo and flow
        // signin give
        // .../demo.onmicrosoft.com/signin/oauth2/v2.0/authorize?response_mode=query&..., with the
        // client id sent both in scope, after offline_access, and as client_id.
        String result = tenant.length() > 0 ? Uri.parse(baseUrl(configuration))
                .buildUpon()
                .appendPath(tenant)
                .appendPath(flow)
                .appendPath("oauth2")
                .appendPath("v2.0")
                .appendPath("authorize")
                .appendQueryParameter("response_mode", "query")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", configuration.getRedirectUri())
                .appendQueryParameter("prompt", "login")
                .appendQueryParameter("scope", "offline_access " + configuration.getClientId())
                .appendQueryParameter("client_id", configuration.getClientId())
                .build().toString() : "";
        return result;
    }
}
