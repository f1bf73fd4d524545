package app.visit

import app.membership.CustomerMembershipBenefitEntity
import app.membership.mapping.toCustomerMembership
import app.visit.remote.CustomerMembershipsApi
import com.galrelor.brandedapp.feature.memberships.data.remote.param.FindCustomerMembershipsRequest

/**
 * Asks the API for the customer's memberships at the location (expired ones and paging left off)
 * and maps each benefit; empty results give an empty list.
 */
class CustomerVisitRepositoryImpl(
    private val customerMembershipsApi: CustomerMembershipsApi
) : CustomerVisitRepository {

    override suspend fun getCustomerVisits(locationId: Long, customerId: Long): List<CustomerMembershipBenefitEntity> =
        customerMembershipsApi.findCustomerMemberships(FindCustomerMembershipsRequest(locationId, customerId))
            .results.orEmpty()
            .filterNotNull()
            .map { it.toCustomerMembership() }
}
