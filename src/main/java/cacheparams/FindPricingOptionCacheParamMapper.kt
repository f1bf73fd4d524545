package cacheparams

import app.booking.params.FindPricingOptionParam
import app.pricing2.FindPricingOptionCacheParam
import booking.catalog.PricingOptionSortField

/**
 * The cache reads rows, so page here is the first row of the requested page (page x pageSize), and
 * each sort field becomes its pricing_option / pricing_option_category column.
 */
fun FindPricingOptionParam.toCacheParam() = FindPricingOptionCacheParam(
    page = page * pageSize,
    pageSize = pageSize,
    locationId = locationId,
    orderBy = sortBy.orEmpty().map { (field, ascending) -> field.toColumn() to ascending }
)

internal fun PricingOptionSortField.toColumn(): String = when (this) {
    PricingOptionSortField.ID -> "pricing_option_id"
    PricingOptionSortField.CATEGORY_NAME -> "category_name"
    PricingOptionSortField.NAME -> "name"
    PricingOptionSortField.CATEGORY_POSITION -> "category_position"
    PricingOptionSortField.POSITION -> "pricing_option_position"
}
