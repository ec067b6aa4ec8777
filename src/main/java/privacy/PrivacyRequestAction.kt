package privacy

import app.privacy.PrivacyState
import app.privacy.PrivacyViewModel
import java.io.IOException
import org.lorberix.compass.R
import retrofit2.HttpException

/**
 * Loads the privacy notice (its page address and the agree button's text) into the state.
 * PrivacyState.copy keep bits: 1 privacy, 2 showError, 4 errorMessage, 8 loading.
 */
class PrivacyRequestAction(private val viewModel: PrivacyViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.updateState { PrivacyState.copy(this, null, false, 0, true, 5) }
        try {
            val privacy = viewModel.repository.service.getPrivacy()
            viewModel.updateState { PrivacyState.copy(this, privacy, false, 0, false, 4) }
        } catch (error: HttpException) {
            showError(error)
        } catch (error: IOException) {
            showError(error)
        }
    }

    private fun showError(error: Exception) {
        viewModel.crashlytics.recordException(error)
        viewModel.updateState { PrivacyState.copy(this, null, true, R.string.api_error_message, false, 1) }
    }
}
