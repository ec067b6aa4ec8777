package survey

import androidx.navigation.NavController
import app.survey.SurveyState
import app.survey.SurveyViewModel
import java.io.IOException
import kotlin.coroutines.Continuation
import org.lorberix.compass.R
import org.lorberix.compass.api.CompletedSurvey
import retrofit2.HttpException

/**
 * Submits the answered survey; the result screen follows. A failed submission stays on the survey
 * and shows the error snackbar. The continuation argument is the Java caller's completion slot (a
 * fresh block gets null) and is not used.
 */
class SurveySubmitBlock(
    private val surveyId: String,
    private val viewModel: SurveyViewModel,
    private val navController: NavController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Clears an earlier failure (keeps every field but showSnackBarError).
        viewModel.updateState { SurveyState.copy(this, false, null, false, false, false, 0, KEEP_ALL_BUT_SNACKBAR) }
        try {
            viewModel.surveyRepository.submitSurvey(CompletedSurvey(surveyId, viewModel.answers.values.toList()))
            navController.navigate(R.id.action_surveyFragment_to_surveyResultFragment)
        } catch (error: HttpException) {
            showError(error)
        } catch (error: IOException) {
            showError(error)
        }
    }

    private fun showError(error: Exception) {
        viewModel.crashlytics.recordException(error)
        viewModel.updateState { SurveyState.copy(this, false, null, false, false, true, 0, KEEP_ALL_BUT_SNACKBAR) }
    }

    private companion object {
        /** SurveyState.copy keep bits: 1 loading, 2 survey, 4 enableSubmitButton, 8 full-page error, 0x20 message. */
        const val KEEP_ALL_BUT_SNACKBAR = 0x2F
    }
}
