/*
 * Registers five app-wide Koin singletons: a default Moshi, the Firebase Analytics and Crashlytics
 * instances, a Timber-backed EventLogger, and an AnalyticsTracker.
 */
package di

import analytics.AnalyticsTracker
import analytics.EventLogger
import analytics.TimberEventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The base module that BaseProvider starts Koin with: what every component resolves.
 */
val base = module {
    single { Moshi.Builder().build() }
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single { FirebaseCrashlytics.getInstance() }
    single<EventLogger> { TimberEventLogger() }
    // The two get() calls resolve by parameter type, so the tracker's constructor types must be
    // registered in a loaded module.
    single { AnalyticsTracker(get(), get()) }
}
