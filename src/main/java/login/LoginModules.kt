package login

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import signout.SignOutViewModel

/**
 * The app's part of sign-in and sign-out; the login component's own module (LoginUrls.koinModule)
 * is loaded by LoginProvider.
 */
object LoginModules {
    val loginModule = module {
        viewModel { SignOutViewModel(androidApplication()) }
    }
}
