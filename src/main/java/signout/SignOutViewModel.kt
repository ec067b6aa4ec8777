package signout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The sign-out screen's texts, which the layout binds, and the scope its actions run in.
 */
class SignOutViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val title = MutableLiveData<String>()
    @JvmField val subtitle = MutableLiveData<String>()

    /** Runs the action in this view model's scope, so it outlives the screen's view. */
    fun runAction(action: suspend () -> Unit) {
        viewModelScope.launch { action() }
    }
}
