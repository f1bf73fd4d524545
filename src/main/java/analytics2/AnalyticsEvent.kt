package analytics2

/**
 * Names the analytics events dispatched through analytics.AnalyticsManager: a category and what
 * happened in it.
 */
object AnalyticsEvent {

    fun create(category: String, action: String): String = "${category}_$action"
}
