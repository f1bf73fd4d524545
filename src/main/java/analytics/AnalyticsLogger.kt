package analytics

import android.content.Context

/**
 * Interface for third party analytics collector and data handler implementations.
 */
interface AnalyticsLogger {

    /**
     * Every dispatch filters loggers by this type. A logger of type ALL receives every event and
     * every error.
     */
    enum class LoggerType {
        BUSINESS_INSIGHTS,
        PRODUCT_UX,
        APP_HEALTH,
        ALL,
    }

    /**
     * This is read again on every dispatch, so a changed value applies from the next call.
     */
    fun getType(): LoggerType

    /**
     * Calls when the [AnalyticsLogger] should be initialised.
     */
    fun initialize(context: Context)
    /**
     * Calls when any analytics events has been triggered.
     *
     * @param eventName the name of the event.
     * @param eventParameters a map of parameters.
     */
    fun logEvent(eventName: String, eventParameters: Map<String, Any>)

    /**
     * Calls when any analytics errors or issues have been triggered.
     *
     * @param errorName the name of the error.
     * @param error the caught exception.
     * @param parameters a map of any parameters.
     */
    fun logError(errorName: String, error: Exception, parameters: Map<String, Any>)
}
