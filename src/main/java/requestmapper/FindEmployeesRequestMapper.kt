package requestmapper

import app.category.params.StaffParams
import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest

/**
 * Asks for one page of the location's active staff, without freelancers (the API counts pages from
 * 1), optionally only those who offer the pricing option; ascending is direction 0.
 */
object FindEmployeesRequestMapper {
    fun map(params: StaffParams) = FindEmployeesRequest(
        UsePaging = true,
        PageNumber = params.page + 1,
        PageSize = params.pageSize,
        SortBy = params.sortBy.map { (key, ascending) -> SortBy(key.fieldName, if (ascending) 0 else 1) },
        IgnoreFreelancers = true,
        OnlyIncludeActiveEmployees = true,
        TreatmentID = params.pricingOptionId,
        LocationID = params.locationId.toInt()
    )
}
