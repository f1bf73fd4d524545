/*
 * Retrofit interface whose one suspending call posts the customer-and-location search request as
 * the body. It returns one page of membership benefits inside a paged response.
 */
package app.visit.remote

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.feature.memberships.data.remote.CustomerMembershipBenefit
import com.galrelor.brandedapp.feature.memberships.data.remote.param.FindCustomerMembershipsRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerMembershipsApi {

    /**
     * Finds the memberships of one customer at one location.
     */
    @POST("v4.1/customer/memberships")
    suspend fun findCustomerMemberships(@Body request: FindCustomerMembershipsRequest): PagedResponse<CustomerMembershipBenefit>
}
