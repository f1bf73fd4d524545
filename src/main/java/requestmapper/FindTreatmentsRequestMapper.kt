package requestmapper

import app.booking.params.FindPricingOptionParam
import app.category.params.PricingOptionsParams
import booking.catalog.PricingOptionSortField
import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest

/**
 * Asks for one page of the location's treatments (the API counts pages from 1). Positions come from
 * the menu groups, not from the API, so only id and name sorts are sent; ascending is direction 0.
 */
fun FindPricingOptionParam.toFindTreatmentsRequest() = FindTreatmentsRequest(
    locationId = locationId.toInt(),
    usePaging = true,
    pageNumber = page + 1,
    pageSize = pageSize,
    sortBy = sortBy?.mapNotNull { (field, ascending) ->
        field.toSortField()?.let { SortBy(it, if (ascending) 0 else 1) }
    }
)

private fun PricingOptionSortField.toSortField(): String? = when (this) {
    PricingOptionSortField.ID -> "ID"
    PricingOptionSortField.CATEGORY_NAME -> "Category"
    PricingOptionSortField.NAME -> "Name"
    PricingOptionSortField.CATEGORY_POSITION, PricingOptionSortField.POSITION -> null
}

/**
 * Asks for one page of the treatments a staff member offers at the location, of one category when
 * categoryId is set (the API counts pages from 1). Positions come from the menu groups, so only id
 * and name sorts are sent; ascending is direction 0.
 */
object FindTreatmentsRequestMapper {
    fun map(params: PricingOptionsParams) = FindTreatmentsRequest(
        locationId = params.locationId.toInt(),
        employeeId = params.staffId.toInt(),
        categoryId = params.categoryId.takeIf { it > 0 }?.toInt(),
        usePaging = true,
        pageNumber = params.page + 1,
        pageSize = params.pageSize,
        sortBy = params.sort.mapNotNull { (field, ascending) ->
            field.toSortField()?.let { SortBy(it, if (ascending) 0 else 1) }
        }
    )
}

