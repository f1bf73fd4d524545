/*
 * Declares the values the API layer reads from the app: session token, client and user ids,
 * country and language, base, account and web URLs, and per-service title, price and duration.
 */
package app.common.api

import okhttp3.HttpUrl

interface AppConfig {

    fun getServiceTitle(serviceId: Long): String

    fun getSessionToken(): String

    fun getClientId(): String

    fun getBaseUrl(): HttpUrl

    fun getServicePrice(serviceId: Long): String

    /**
     * Prices and durations come back as String, not as numbers, so callers show them as given
     * rather than doing arithmetic on them.
     */
    fun getEmployeeServicePrice(serviceId: Long, employeeId: Long): String

    fun getAccountUrl(accountName: String): HttpUrl

    fun getServiceDuration(serviceId: Long): String

    fun getCountryCode(): String

    fun getLanguage(): String

    fun getAccountUrlForPath(accountName: String): HttpUrl

    fun getWebUrl(accountName: String): HttpUrl

    fun getUserId(): String
}
