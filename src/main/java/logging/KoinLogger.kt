package logging

import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import timber.log.Timber

/**
 * Koin's log, written to Timber under the tag "Koin".
 */
object KoinLogger : Logger(Level.INFO) {

    override fun log(level: Level, msg: String) {
        val tree = Timber.tag("Koin")
        when (level) {
            Level.DEBUG -> tree.d(msg)
            Level.INFO -> tree.i(msg)
            Level.ERROR -> tree.e(msg)
        }
    }
}
