package login

import android.content.Context
import android.content.SharedPreferences

/**
 * The one session file ("session") that sign-in, the PIN component and the app screens share.
 */
class PreferenceStore(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("session", Context.MODE_PRIVATE)
}
