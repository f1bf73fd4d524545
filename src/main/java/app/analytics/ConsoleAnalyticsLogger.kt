package app.analytics

import analytics.AnalyticsLogger
import analytics.AnalyticsLogger.LoggerType
import android.content.Context
import timber.log.Timber

/**
 * Every call fetches Timber.tag("ConsoleAnalyticsLogger") afresh, and initialize keeps no state, so
 * logging works even before initialize is called.
 */
class ConsoleAnalyticsLogger : AnalyticsLogger {

    override fun logEvent(eventType: String, eventParameters: Map<String, Any>) {
        val logger = Timber.tag("ConsoleAnalyticsLogger")
        logger.i("EventType: $eventType EventParameters: $eventParameters")
    }

    override fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any>) {
        val logger = Timber.tag("ConsoleAnalyticsLogger")
        logger.e(error, "ErrorName: $errorName EventParameters: $eventParameters")
    }

    /**
     * Claims LoggerType.ALL.
     */
    override fun getType(): LoggerType =
        LoggerType.ALL

    override fun initialize(context: Context) {
        // Do nothing
    }

    companion object
}
