/*
 * Builds a URL string by choosing a path from AppConfig based on which ids the parameter holds. It
 * then combines that path with the account URL for accountName via joinUrl. A null parameter
 * yields an empty string.
 */
package app.appointment.domain

import app.common.api.AppConfig
import app.common.api.joinUrl
import appointment.params.BookServiceUrlParam
import usecase.SyncUseCase

class ClassDescriptionFormatter(
    private val cf2Repository: AppConfig
) : SyncUseCase<BookServiceUrlParam, String> {

    override fun execute(param: BookServiceUrlParam?): String = param?.run {
        when {
            serviceId == null -> cf2Repository.getUserId()
            // With a service but no staff, selectStaff picks getServicePrice and otherwise
            // getServiceDuration.
            staffId == null -> if (selectStaff) cf2Repository.getServicePrice(serviceId) else cf2Repository.getServiceDuration(serviceId)
            else -> cf2Repository.getEmployeeServicePrice(serviceId, staffId)
        }.joinUrl(cf2Repository.getAccountUrl(accountName)).toString()
    } ?: ""

    operator fun invoke(param: BookServiceUrlParam): String = execute(param)
}
