package config

import app.navigation.DestinationListener
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import splash.SplashViewModel

/**
 * The app's screen tracking and first-run splash.
 */
object ConfigModules {
    val configModule = module {
        single { DestinationListener(get()) }
        viewModel { SplashViewModel(get(), get()) }
    }
}
