package parammapper

import app.category.params.PricingOptionsParams
import cacheparams.toColumn
import staff.cache.FindStaffPricingOptionCacheParam

/**
 * The cache reads rows, so page becomes the first row of the page (page x pageSize), and each sort
 * field its staff_pricing_option / pricing_option_category column.
 */
object PricingParamsMapper {
    fun map(params: PricingOptionsParams) = FindStaffPricingOptionCacheParam(
        page = params.page * params.pageSize,
        pageSize = params.pageSize,
        locationId = params.locationId,
        staffId = params.staffId,
        orderBy = params.sort.map { (field, ascending) -> field.toColumn() to ascending }
    )
}
