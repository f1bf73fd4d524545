/*
 * Suspending lookup of membership benefit entries for one customer at one location.
 */
package app.visit

import app.membership.CustomerMembershipBenefitEntity as CustomerMembershipBenefit2

interface CustomerVisitRepository {

    suspend fun getCustomerVisits(locationId: Long, customerId: Long): List<CustomerMembershipBenefit2>

}
