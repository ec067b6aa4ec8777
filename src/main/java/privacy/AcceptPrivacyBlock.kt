package privacy

import androidx.navigation.NavController
import app.privacy.PrivacyViewModel
import java.io.IOException
import org.lorberix.compass.R
import retrofit2.HttpException

/**
 * Posts the user's acceptance of the privacy notice, then returns to the navigation screen, whose
 * poll then sees the acceptance. A failed post is recorded and the hub decides again (the server
 * still answers "privacy"). Navigation happens only while the privacy screen is still shown, so
 * a second tap on Agree does not navigate twice.
 */
class AcceptPrivacyBlock(
    private val viewModel: PrivacyViewModel,
    private val navController: NavController
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            viewModel.repository.service.acceptPrivacy()
        } catch (error: HttpException) {
            viewModel.crashlytics.recordException(error)
        } catch (error: IOException) {
            viewModel.crashlytics.recordException(error)
        }
        if (navController.currentDestination?.id == R.id.privacyFragment) {
            navController.navigate(R.id.action_privacyFragment_to_navigationFragment, null, null)
        }
    }
}
