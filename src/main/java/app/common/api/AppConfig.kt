package app.common.api

import ij.s_2

interface AppConfig {

    fun getServiceTitle(serviceId: Long): String

    fun getSessionToken(): String

    fun getClientId(): String

    fun getBaseUrl(): s_2

    /**
     * Prices and durations are returned as String, not as numeric types.
     */
    fun getServicePrice(serviceId: Long): String

    fun getEmployeeServicePrice(serviceId: Long, employeeId: Long): String

    fun getAccountUrl(accountName: String): s_2

    fun getServiceDuration(serviceId: Long): String

    fun getCountryCode(): String

    fun getLanguage(): String

    fun getAccountUrlForPath(accountName: String): s_2

    fun getWebUrl(accountName: String): s_2

    fun getUserId(): String
}
