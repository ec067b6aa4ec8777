package privacy

import app.privacy.PrivacyViewModel
import java.io.IOException
import kotlin.coroutines.Continuation
import retrofit2.HttpException

/**
 * Posts the user's acceptance of the privacy notice. The continuation argument is the Java
 * caller's completion slot (a fresh block gets null) and is not used.
 */
class AcceptPrivacyBlock(
    private val viewModel: PrivacyViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            viewModel.repository.service.acceptPrivacy()
        } catch (error: HttpException) {
            viewModel.crashlytics.recordException(error)
        } catch (error: IOException) {
            viewModel.crashlytics.recordException(error)
        }
    }
}
