package login

import analytics.AnalyticsTracker
import android.content.Context
import android.util.Base64
import app.auth.TokenStore
import org.json.JSONException
import org.json.JSONObject

/**
 * The one token store of the app, kept in the "session" file: the sign-in code and policy that
 * the login page hands over, the tokens of the code exchange and of each refresh, the user id,
 * the PIN and the time of the last screen interaction.
 */
class TokenRepository(context: Context, private val analyticsTracker: AnalyticsTracker) : TokenStore {

    val preferences = PreferenceStore(context)

    /**
     * True once the token endpoint has issued tokens in this process; cleared with the session.
     */
    var isAuthenticated: Boolean = false

    private val session get() = preferences.sharedPreferences

    override fun storeAuthCode(authCode: String?): Boolean =
        session.edit().putString(CODE, authCode).commit()

    override fun storeParameter(p: String?): Boolean =
        session.edit().putString(P, p).commit()

    /** Saves the new access token and the user id it names; true when saved. */
    override fun storeAccessToken(accessToken: String?): Boolean {
        val saved = session.edit()
            .putString(ACCESS_TOKEN, accessToken)
            .putString(USER_ID, subjectOf(accessToken))
            .commit()
        if (saved && !accessToken.isNullOrBlank()) isAuthenticated = true
        return saved
    }

    /** Saves the new refresh token; true when saved. */
    override fun storeRefreshToken(refreshToken: String?): Boolean =
        session.edit().putString(REFRESH_TOKEN, refreshToken).commit()

    override fun getAccessToken(): String = read(ACCESS_TOKEN)

    override fun getRefreshToken(): String = read(REFRESH_TOKEN)

    override fun getUserId(): String? = session.getString(USER_ID, null)

    override fun getFlow(): String = read(P)

    override fun getAuthCode(): String = read(CODE)

    fun hasAccessToken(): Boolean = getAccessToken().isNotBlank()

    /** The PIN the PIN component saved, "" when none has been created. */
    fun getPin(): String = read(PIN)

    fun notifyScreenInteracted() {
        session.edit().putLong(LAST_USER_INTERACTION_TIME, System.currentTimeMillis()).apply()
    }

    /**
     * Ends the session (sign-out, or expiry): tokens, code, policy, user id, the PIN made for this
     * sign-in and the idle timer go; the first-run flag GOT_STARTED stays.
     */
    fun clearSession() {
        session.edit()
            .remove(CODE)
            .remove(P)
            .remove(ACCESS_TOKEN)
            .remove(REFRESH_TOKEN)
            .remove(USER_ID)
            .remove(PIN)
            .remove(LAST_USER_INTERACTION_TIME)
            .apply()
        isAuthenticated = false
    }

    private fun read(key: String): String = session.getString(key, null).orEmpty()

    /** The "sub" claim when the access token is a JWT, else null. */
    private fun subjectOf(token: String?): String? {
        val parts = token?.split('.') ?: return null
        if (parts.size != 3) return null
        return try {
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            JSONObject(String(payload, Charsets.UTF_8)).optString("sub").ifBlank { null }
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JSONException) {
            null
        }
    }

    private companion object {
        const val CODE = "CODE"
        const val P = "P"
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val USER_ID = "USER_ID"
        const val PIN = "PIN"
        const val LAST_USER_INTERACTION_TIME = "LAST_USER_INTERACTION_TIME"
    }
}
