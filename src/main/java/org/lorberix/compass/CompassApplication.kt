/*
 * Registers five Koin modules with the Koin application that KoinHolder returns, once per process
 * at start-up.
 */
package org.lorberix.compass

import android.app.Application
import app.koin.KoinHolder
import app.privacy.PrivacyModule
import app.survey.SurveyModule
import app.survey.ui.SurveyModules
import config.ConfigModules
import org.koin.core.module.Module
import login.LoginModules

class CompassApplication : Application() {
    /**
     * Runs before any activity is created, so the modules are registered before MainActivity
     * lazily resolves its SurveyViewModel and DestinationListener.
     */
    override fun onCreate() {
        super.onCreate()

        val modules: MutableList<Module> = mutableListOf(
            LoginModules.loginModule,
            SurveyModules.surveyModule,
            SurveyModule.module,
            ConfigModules.configModule,
            PrivacyModule.privacyModule
        )
        KoinHolder.getApplication().modules(modules)
    }
}
