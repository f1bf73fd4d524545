/*
 * Keeps one process-wide set of analytics loggers and routes each event or error to the loggers
 * whose type fits. Register loggers before calling initialize, because it only passes the context
 * to loggers already in the set. A logger of type ALL receives every event and every error.
 */
package analytics

import android.content.Context

/**
 * Responsible for loading [AnalyticsLogger] implementations and dispatching data collector requests
 * to the relevant [AnalyticsLogger].
 */
internal object AnalyticsManager {

    private val loggers = mutableSetOf<AnalyticsLogger>()

    fun initialize(context: Context) {
        loggers.forEach { it.initialize(context) }
    }

    /**
     * Both add methods return the manager itself, so calls can be chained.
     */
    fun addLoggers(vararg analyticsLoggers: AnalyticsLogger): AnalyticsManager = apply {
        analyticsLoggers.forEach(::addLogger)
    }

    fun addLogger(analyticsLogger: AnalyticsLogger): AnalyticsManager = apply {
        loggers.add(analyticsLogger)
    }

    /**
     * Errors reach only APP_HEALTH and ALL loggers; parameters default to an empty map.
     */
    fun dispatchError(errorName: String, error: Exception, parameters: Map<String, Any> = emptyMap()) {
        loggers
                .filter { it.getType() == AnalyticsLogger.LoggerType.APP_HEALTH ||
                          it.getType() == AnalyticsLogger.LoggerType.ALL
                }
                .forEach { it.logError(errorName, error, parameters) }
    }

    fun dispatchEvent(loggerType: AnalyticsLogger.LoggerType, eventName: String, eventParameters: Map<String, Any>) {
        loggers
                .filter { it.getType() == AnalyticsLogger.LoggerType.ALL || it.getType() == loggerType }
                .forEach { it.logEvent(eventName, eventParameters) }
    }
}
