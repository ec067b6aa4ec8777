package app.auth;

/**
 * This interface is used to inform the user of any events that have occurred in [LoginWebviewFragment]
 */
public interface LoginCallbacks {
    /**
     * Triggered when the webView receives an error from B2C auth
     */
    void onError();

    /**
     * Triggered when the webView receives a successful response from B2C auth that contains an auth code.
     */
    void onCodeReceived();
}
