/*
 * Builds booking web addresses by appending fixed path segments, ids and account names to the base
 * URL given to the constructor. Service addresses share one private chain. buildServiceUrl makes
 * the root, buildAvailabilityUrl and buildSelectStaffUrl extend it, and the public methods extend
 * those further. Account addresses chain the same way from getAccountUrl. No call changes state,
 * because each one starts a fresh builder from an immutable HttpUrl.
 */
package app.url

import app.common.api.AppConfig
import okhttp3.HttpUrl

/**
 * Every URL starts from baseUrl. Methods returning HttpUrl let callers extend the result, while String
 * methods end with toString.
 */
class BookingUrlProvider(private val baseUrl: HttpUrl): AppConfig {

    override fun getBaseUrl(): HttpUrl = baseUrl

    override fun getServiceTitle(serviceId: Long): String {
        return buildServiceUrl(serviceId).toString()
    }

    override fun getSessionToken(): String {
        // Returns base/buy. getClientId, getLanguage and getCountryCode add gift-certificate,
        // membership and series under the same buy segment.
        return baseUrl.newBuilder().addPathSegment("buy").build().toString()
    }

    override fun getClientId(): String {
        return baseUrl.newBuilder().addPathSegment("buy").addPathSegment("gift-certificate").build().toString()
    }

    override fun getServicePrice(serviceId: Long): String {
        return buildSelectStaffUrl(serviceId).toString()
    }

    override fun getEmployeeServicePrice(serviceId: Long, employeeId: Long): String {
        // For service 42 and employee 7, this yields base/service/42/-/availability/provider/7.
        return buildAvailabilityUrl(serviceId).newBuilder()
            .addPathSegment("provider")
            .addPathSegment(employeeId.toString()).build().toString()
    }

    override fun getAccountUrl(accountName: String): HttpUrl {
        // addPathSegment percent-encodes the account name, so a slash in it stays inside one
        // segment instead of adding a path level.
        return baseUrl.newBuilder().addPathSegment("location").addPathSegment(accountName).build()
    }

    override fun getLanguage(): String {
        return baseUrl.newBuilder().addPathSegment("buy").addPathSegment("membership").build().toString()
    }

    override fun getCountryCode(): String {
        return baseUrl.newBuilder().addPathSegment("buy").addPathSegment("series").build().toString()
    }

    override fun getServiceDuration(serviceId: Long): String {
        return buildAvailabilityUrl(serviceId).toString()
    }

    override fun getAccountUrlForPath(accountName: String): HttpUrl {
        // Returns HttpUrl rather than String, so callers can add more segments or query
        // parameters.
        return getAccountUrl(accountName).newBuilder()
            .addPathSegment("cancellation-policy").build()
    }

    override fun getWebUrl(accountName: String): HttpUrl {
        return getAccountUrl(accountName).newBuilder()
            .addPathSegment("account")
            .addPathSegment("profile").build()
    }

    override fun getUserId(): String {
        return baseUrl.newBuilder().addPathSegment("service-menu").build().toString()
    }

    private fun buildAvailabilityUrl(serviceId: Long): HttpUrl {
        return buildServiceUrl(serviceId).newBuilder().addPathSegment("availability").build()
    }

    private fun buildSelectStaffUrl(serviceId: Long): HttpUrl {
        return buildServiceUrl(serviceId).newBuilder().addPathSegment("select-staff").build()
    }

    private fun buildServiceUrl(serviceId: Long): HttpUrl {
        // Every service URL has a literal dash segment after the id. Service 42 becomes
        // base/service/42/-, and the helpers above append their segments after the dash.
        return baseUrl.newBuilder().addPathSegment("service").addPathSegment("${serviceId}").addPathSegment("-").build()
    }
}
