/*
 * Loads a customer's membership benefits at one location. It first resolves the customer id from
 * the auth token, then queries the visit repository with both ids.
 */
package app.memberships.data

import app.appointment.domain.BookerJwtReader
import session.CustomerIdMissingException
import app.membership.CustomerMembershipBenefitEntity as CustomerMembershipBenefit2
import app.visit.CustomerVisitRepository
import usecase.UseCase

/**
 * This class gets all the customer memberships for a specific location
 */
class GetCustomerMembershipsInteractor(
    private val getCustomerId: BookerJwtReader,
    private val membershipsRepository: CustomerVisitRepository
) : UseCase<Long?, List<CustomerMembershipBenefit2>> {

    override suspend fun invoke(param: Long?): List<CustomerMembershipBenefit2> {
        // A null location id throws IllegalArgumentException before the token is read.
        if (param == null) throw IllegalArgumentException()
        return fetchMemberships(param)
    }

    private suspend fun fetchMemberships(locationId: Long): List<CustomerMembershipBenefit2> {
        // If the token resolves to null, CustomerIdMissingException is thrown and the repository
        // is never called.
        val customerId = getCustomerId.resolveAuthToken()?.toLong() ?: throw CustomerIdMissingException()
        return membershipsRepository.getCustomerVisits(locationId, customerId)
    }

}
