package app.auth;

/**
 * LoginWebViewClient stores the auth code and the "p" query parameter here.
 */
public interface TokenStore {
    boolean storeAuthCode(String authCode);
    boolean storeParameter(String p);

    boolean storeAccessToken(String accessToken);
    boolean storeRefreshToken(String refreshToken);
    String getAccessToken();
    String getRefreshToken();
    String getUserId();
    /** The B2C policy ("p") that storeParameter saved; the token calls send it back. */
    String getFlow();
    /** The auth code that storeAuthCode saved; the first token exchange sends it. */
    String getAuthCode();
}
