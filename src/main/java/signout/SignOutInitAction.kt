/*
 * Resolves two string resources and writes them into the sign-out view model's title and subtitle
 * LiveData.
 */
package signout

import android.app.Application
import org.lorberix.compass.R

/**
 * Fills the sign-out screen's title and subtitle.
 */
class SignOutInitAction(private val viewModel: SignOutViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        // Strings come from the application context, so no view is needed.
        val application = viewModel.getApplication<Application>()
        viewModel.title.value = application.getString(R.string.sign_out_title)
        viewModel.subtitle.value = application.getString(R.string.sign_out_subtitle)
    }
}
