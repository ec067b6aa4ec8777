package org.lorberix.compass.survey

import app.survey.SurveyState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lorberix.compass.AppTestRunner
import org.lorberix.compass.R
import org.lorberix.compass.api.Question
import org.lorberix.compass.api.Survey

/** SurveyState keep masks (copy) and defaults masks (constructor), with the masks the app passes. */
@RunWith(AppTestRunner::class)
class SurveyStateRulesTest {
    private val survey = Survey("s", "t", "l", "Submit", listOf("a", "b").map { Question(it, it, listOf("Yes", "No"), 1) })
    private val full = SurveyState(true, survey, true, true, true, R.string.api_error_message)

    @Test
    fun masksKeepOrDefaultExactlyTheirFields() {
        val empty = Survey("", "", "", "", emptyList())
        assertEquals(SurveyState(false, empty, false, false, false, R.string.no_connection_message), SurveyState())
        assertEquals(full, SurveyState.copy(full, false, null, false, false, false, 0, 0x3F))
        // The app's masks: 59 keeps all but enableSubmitButton; 0x2F (submit) all but the snackbar flag.
        assertEquals(SurveyState(true, survey, false, true, true, R.string.api_error_message),
            SurveyState.copy(full, false, null, false, false, false, 0, 59))
        assertEquals(SurveyState(true, survey, true, true, false, R.string.api_error_message),
            SurveyState.copy(full, false, null, false, false, false, 0, 0x2F))
    }
}
