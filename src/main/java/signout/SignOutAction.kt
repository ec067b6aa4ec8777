package signout

import androidx.navigation.NavController
import app.auth.TokenService
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import login.TokenRepository
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.lorberix.compass.R
import org.lorberix.mobility.login.LoginComponentConfiguration
import retrofit2.HttpException

/**
 * Signs the user out: ends the session at the sign-in service, clears the stored session and shows
 * sign-in. The session is cleared even when the service cannot be reached, so the user is signed
 * out on this device either way.
 */
class SignOutAction(
    @Suppress("UNUSED_PARAMETER") viewModel: SignOutViewModel,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit, KoinComponent {

    private val tokenService: TokenService by inject()
    private val tokenRepository: TokenRepository by inject()
    private val loginConfig: LoginComponentConfiguration by inject()

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The same "Bearer" header value as every other authorized call.
            tokenService.logout(tokenRepository.getFlow(), loginConfig.redirectUri, "Bearer " + tokenRepository.getAccessToken())
        } catch (e: HttpException) {
            // The service refused; the local sign-out below still runs.
        } catch (e: IOException) {
            // The service was not reached; the local sign-out below still runs.
        }
        // As SurveyViewModel.logout: the main graph is popped inclusively, then sign-in is shown.
        tokenRepository.clearSession()
        navController.popBackStack()
        navController.popBackStack(R.id.main_navigation_xml, true)
        navController.navigate(R.id.login_graph, null, null)
    }
}
