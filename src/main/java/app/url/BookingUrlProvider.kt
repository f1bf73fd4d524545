package app.url

import app.common.api.AppConfig
import app.common.api.toUrl
import ij.s_2

/**
 * Every URL starts from baseUrl. Methods returning s_2 let callers extend the result, while String
 * methods end with toUrl.
 */
class BookingUrlProvider(override val baseUrl: s_2): AppConfig {

    override fun getServiceTitle(serviceId: Long): String {
        return buildServiceUrl(serviceId).toUrl()
    }

    override fun getSessionToken(): String {
        return baseUrl.j().c("buy").g().toUrl()
    }

    override fun getClientId(): String {
        return baseUrl.j().c("buy").c("gift-certificate").g().toUrl()
    }

    override fun getServicePrice(serviceId: Long): String {
        return buildSelectStaffUrl(serviceId).toUrl()
    }

    /**
     * Starts from the availability URL, then adds "provider" and the employee id.
     */
    override fun getEmployeeServicePrice(serviceId: Long, employeeId: Long): String {
        return buildAvailabilityUrl(serviceId).j()
            .c("provider")
            .c(employeeId.toString()).g().toUrl()
    }

    override fun getAccountUrl(accountName: String): s_2 {
        return baseUrl.j().c("location").c(accountName).g()
    }

    override fun getLanguage(): String {
        return baseUrl.j().c("buy").c("membership").g().toUrl()
    }

    override fun getCountryCode(): String {
        return baseUrl.j().c("buy").c("series").g().toUrl()
    }

    override fun getServiceDuration(serviceId: Long): String {
        return buildAvailabilityUrl(serviceId).toUrl()
    }

    override fun getAccountUrlForPath(accountName: String): s_2 {
        // Built on getAccountUrl, so changing that changes this URL too.
        return getAccountUrl(accountName).j()
            .c("cancellation-policy").g()
    }

    override fun getWebUrl(accountName: String): s_2 {
        return getAccountUrl(accountName).j()
            .c("account")
            .c("profile").g()
    }

    override fun getUserId(): String {
        return baseUrl.j().c("service-menu").g().toUrl()
    }

    /**
     * Availability, select-staff and service-title URLs all share buildServiceUrl.
     */
    private fun buildAvailabilityUrl(serviceId: Long): s_2 {
        return buildServiceUrl(serviceId).j().c("availability").g()
    }

    private fun buildSelectStaffUrl(serviceId: Long): s_2 {
        return buildServiceUrl(serviceId).j().c("select-staff").g()
    }

    /**
     * Puts the literal "-" after the service id. The availability and select-staff URLs inherit
     * it.
     */
    private fun buildServiceUrl(serviceId: Long): s_2 {
        return baseUrl.j().c("service").c("${serviceId}").c("-").g()
    }
}
