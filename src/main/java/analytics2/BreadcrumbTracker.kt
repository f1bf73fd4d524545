package analytics2

import analytics.AnalyticsLogger
import analytics.AnalyticsManager

/**
 * Records the steps a user goes through in a feature (started, completed, failed...) as product
 * analytics events named [name], with where they happen and on what.
 */
object BreadcrumbTracker {

    fun trackEvent(name: String, feature: String, location: String, resource: String, state: String) {
        AnalyticsManager.dispatchEvent(
            AnalyticsLogger.LoggerType.PRODUCT_UX,
            name,
            mapOf(
                "feature" to feature,
                "location" to location,
                "resource" to resource,
                "state" to state
            )
        )
    }

    /** Same as [trackEvent]. */
    fun logEvent(name: String, feature: String, location: String, resource: String, state: String) =
        trackEvent(name, feature, location, resource, state)
}
