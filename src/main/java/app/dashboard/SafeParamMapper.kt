/*
 * Splits a dashboard request into per-section params that share its location, each with its own
 * limit.
 */
package app.dashboard

import app.booking.params.GetBookDataParam
import app.booking.params.GetTopServicesParam
import app.booking.params.GetTopStaffParam

fun GetBookDataParam.toStaffParam() = GetTopStaffParam(
    locationId = locationId,
    limit = staffLimit
)

fun GetBookDataParam.toServicesParam() = GetTopServicesParam(
    locationId = locationId,
    limit = servicesLimit
)
