package splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch
import login.TokenRepository
import org.lorberix.compass.R
import org.lorberix.compass.api.Splash
import retrofit2.HttpException
import app.survey.SurveyService

/**
 * Holds the first-run splash content. The fragment observes loadingLiveData, errorLiveData and
 * navigationLiveData; the layout binds spinner and error (the same two objects), retryRes and
 * splash. [repository] keeps the session's "GOT_STARTED" flag, which the Start button sets.
 */
class SplashViewModel(
    @JvmField val repository: TokenRepository,
    private val service: SurveyService
) : ViewModel() {

    @JvmField val loadingLiveData = MutableLiveData(false)
    @JvmField val errorLiveData = MutableLiveData(false)

    /** The id of the navigation action to take, once the splash is no longer needed. */
    @JvmField val navigationLiveData = MutableLiveData<Int>()

    /** The error's message (a string resource). */
    @JvmField val retryRes = MutableLiveData<Int>()
    @JvmField val splash = MutableLiveData<Splash>()

    @JvmField val spinner: LiveData<Boolean> = loadingLiveData
    @JvmField val error: LiveData<Boolean> = errorLiveData

    /**
     * Fetches the splash content. A user who has already started the app goes straight on to the
     * hub instead.
     */
    fun fetchData() {
        if (repository.preferences.sharedPreferences.getBoolean("GOT_STARTED", false)) {
            navigationLiveData.value = R.id.action_splashFragment_to_navigationFragment
            return
        }
        viewModelScope.launch {
            errorLiveData.value = false
            loadingLiveData.value = true
            try {
                splash.value = service.getSplash()
            } catch (e: HttpException) {
                showError()
            } catch (e: IOException) {
                showError()
            }
            loadingLiveData.value = false
        }
    }

    private fun showError() {
        retryRes.value = R.string.api_error_message
        errorLiveData.value = true
    }
}
