package survey

import app.survey.ui.SurveyViewModel
import java.io.IOException
import org.lorberix.compass.R
import retrofit2.HttpException

/**
 * Polls the survey result, which decides where the hub goes next (privacy, survey or result).
 * The result is also put into the repository, where the result screen reads it.
 */
class SurveyPollAction(private val viewModel: SurveyViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.updateState { SurveyViewModel.State(true, surveyResult, errorMessage, false) }
        try {
            val result = viewModel.surveyRepository.surveyService.getResult()
            viewModel.surveyRepository.results.emit(result)
            viewModel.updateState { SurveyViewModel.State(false, result, errorMessage, false) }
        } catch (error: HttpException) {
            viewModel.updateState { SurveyViewModel.State(false, surveyResult, R.string.api_error_message, true) }
        } catch (error: IOException) {
            viewModel.updateState { SurveyViewModel.State(false, surveyResult, R.string.api_error_message, true) }
        }
    }
}
