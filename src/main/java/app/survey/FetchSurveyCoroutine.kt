package app.survey

import java.io.IOException
import nb.i_2
import org.lorberix.compass.R

internal suspend fun fetchSurvey(viewModel: SurveyViewModel) {
    // Replaces the whole state instead of copying it, so an earlier survey and error flags are
    // cleared while loading.
    viewModel.stateUpdates {
        SurveyViewState(
            loading = true
        )
    }

    try {
        val survey = viewModel.surveyRepository.surveyService.getSurvey()
        viewModel.stateUpdates {
            it.copy(
                loading = false,
                survey = survey,
                showFullPageError = false,
                showSnackBarError = false
            )
        }
    } catch (error: i_2) {
        viewModel.crashlytics.recordException(error)
        viewModel.stateUpdates {
            it.copy(
                loading = false,
                showFullPageError = true,
                showSnackBarError = false,
                errorMessage = R.string.api_error_message
            )
        }
    } catch (error: IOException) {
        viewModel.crashlytics.recordException(error)
        viewModel.stateUpdates {
            it.copy(
                loading = false,
                showFullPageError = true,
                showSnackBarError = false,
                errorMessage = R.string.api_error_message
            )
        }
    }
}
