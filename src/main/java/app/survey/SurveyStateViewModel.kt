/*
 * Derives a display State from the latest SurveyResult in the repository's results flow. It takes
 * colors from the Android platform entry, sets emphasis visibility and a submission date line, and
 * raises a reload flag while the result equals the empty placeholder. The mapping reads
 * repository.results.value directly, so it reflects whatever the repository last emitted when it
 * runs.
 */
package app.survey

import android.view.View
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import app.ui.BaseViewModel
import org.lorberix.compass.R
import org.lorberix.compass.api.Colors
import org.lorberix.compass.api.Platforms
import org.lorberix.compass.api.QR
import org.lorberix.compass.api.Retake
import org.lorberix.compass.api.SurveyResult

/**
 *  Please note that this is NOT an LCE view model.
 */
class SurveyStateViewModel(
    val repository: SurveyRepository
): BaseViewModel<SurveyStateViewModel.State>(State()) {

    /**
     *  [state] is intended to be used to pass the
     *      SurveyResult data to the UI
     */
    @JvmField val stateLiveData: LiveData<State> = map {
        val result = repository.results.value
        // shouldReload is true only while the result equals emptyResult, which is the value
        // SurveyRepository's results flow starts with.
        val isEmpty = result.equals(emptyResult)
        val android = result.platforms.android

        val backgroundColor = android.backgroundColor
        val stripeColor = android.backgroundSecondaryColor
        val textColor = android.textColor
        val linkColor = android.hyperlinkColor
        val buttonTextColor = android.buttonTextColor

        // Null and empty emphasized text both hide the emphasis section.
        val emphasisVisibility = if (result.emphasized.isNullOrEmpty())
            View.GONE
        else
            View.VISIBLE

        // When qr is null, string interpolation inserts the word null here.
        val resultDate = "Survey submitted @ ${result.qr?.date}"

        val q = State(
            result = result,
            resultDate = resultDate,
            showEmphasized = emphasisVisibility,
            backgroundColor = backgroundColor,
            stripeColor = stripeColor,
            textColor = textColor,
            linkColor = linkColor,
            buttonTextColor = buttonTextColor,
            shouldReload = isEmpty
        )

        return@map q
    }

    /** Opens the sign-out screen. */
    fun navigateToSignOut(navController: NavController) = navController.navigate(R.id.signOutFragment)

    /**
     * Defaults use fully transparent ARGB colors and a hidden emphasis section, so an unmapped
     * State draws nothing visible.
     */
    data class State(
        val result: SurveyResult = emptyResult,
        val resultDate: String = "",
        val backgroundColor: String = "#00000000",
        val stripeColor: String = "#00000000",
        val textColor: String = "#00000000",
        val linkColor: String = "#00000000",
        val showEmphasized: Int = View.GONE,
        val buttonTextColor: String = "#00000000",
        val shouldReload: Boolean = false
    )

    companion object {
        // Shared placeholder for the repository flow's starting value, compared by equals when
        // setting shouldReload.
        @JvmField val emptyResult = SurveyResult(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            null,
            QR("", "", ""),
            Retake(true, ""),
            Platforms(Colors("#00000000", "#00000000", "#00000000", "#00000000", "#00000000")),
            ""
        )
    }
}
