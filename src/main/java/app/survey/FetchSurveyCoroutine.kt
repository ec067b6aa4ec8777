package app.survey

import java.io.IOException
import retrofit2.HttpException
import org.lorberix.compass.R

internal suspend fun fetchSurvey(viewModel: SurveyViewModel) {
    // Replaces the whole state instead of copying it, so an earlier survey and error flags are
    // cleared while loading.
    // Answers of an earlier fetch would count toward enabling Submit for rows shown unanswered.
    viewModel.answers.clear()
    viewModel.updateState {
        SurveyState(
            true, null, false, false, false, 0, 62
        )
    }

    try {
        val survey = viewModel.surveyRepository.surveyService.getSurvey()
        viewModel.updateState {
            // Keeps enableSubmitButton and errorMessage (mask 4 + 0x20).
            SurveyState.copy(
                this, false, survey, false, false, false, 0, 36
            )
        }
    } catch (error: HttpException) {
        viewModel.crashlytics.recordException(error)
        viewModel.updateState {
            // Keeps survey and enableSubmitButton (mask 2 + 4).
            SurveyState.copy(
                this, false, null, false, true, false, R.string.api_error_message, 6
            )
        }
    } catch (error: IOException) {
        viewModel.crashlytics.recordException(error)
        viewModel.updateState {
            // Keeps survey and enableSubmitButton (mask 2 + 4).
            SurveyState.copy(
                this, false, null, false, true, false, R.string.api_error_message, 6
            )
        }
    }
}
