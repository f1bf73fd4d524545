package app.dashboard

import app.booking.params.FindPricingOptionParam
import app.booking.params.GetTopServicesParam
import booking.catalog.PricingOptionSortField

/**
 * With limit 5 this asks for the first 12 options, sorted by category position and then position.
 */
fun GetTopServicesParam.toPricingRequest() = FindPricingOptionParam(
    page = 0,
    pageSize = limit + 7, // request extra beyond the limit; the result is trimmed to the limit
    locationId = locationId,
    sortBy = listOf(
        PricingOptionSortField.CATEGORY_POSITION to true,
        PricingOptionSortField.POSITION to true
    )
)
