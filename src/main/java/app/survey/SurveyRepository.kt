package app.survey

import kotlinx.coroutines.flow.MutableStateFlow
import org.lorberix.compass.api.CompletedSurvey
import org.lorberix.compass.api.SurveyResult

class SurveyRepository(val surveyService: SurveyService) {

    /**
     * Starts at emptyResult, which the view model treats as meaning no survey has been submitted
     * yet.
     */
    val results: MutableStateFlow<SurveyResult> = MutableStateFlow(SurveyStateViewModel.emptyResult)

    /**
     *  This call will overwrite the current value stored in [results].
     *  This insures that [SurveyStateViewModel] will have the proper data available
     *  after submitting a survey.
     */
    suspend fun submitSurvey(survey: CompletedSurvey) {
        val result = surveyService.submitSurvey(survey)
        // Emitting a result equal to the current value does not notify StateFlow collectors.
        results.emit(result)
    }

}
