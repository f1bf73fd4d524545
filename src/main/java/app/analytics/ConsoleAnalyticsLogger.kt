package app.analytics

import analytics.AnalyticsLogger
import analytics.AnalyticsLogger.LoggerType
import android.content.Context
import hl.a_2

/**
 * Every call fetches a_2.g("ConsoleAnalyticsLogger") afresh, and initialize keeps no state, so
 * logging works even before initialize is called.
 */
class ConsoleAnalyticsLogger : AnalyticsLogger {

    override fun logEvent(eventType: String, eventParameters: Map<String, Any>) {
        val logger = a_2.g("ConsoleAnalyticsLogger")
        logger.h("EventType: $eventType EventParameters: $eventParameters")
    }

    override fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any>) {
        val logger = a_2.g("ConsoleAnalyticsLogger")
        logger.d(error, "ErrorName: $errorName EventParameters: $eventParameters")
    }

    /**
     * Claims LoggerType.ALL.
     */
    override val type: LoggerType
        get() = LoggerType.ALL

    override fun initialize(context: Context) {
        // Do nothing
    }

    companion object
}
