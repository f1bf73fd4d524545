package remote

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The API's staff (employee) calls: one page of a location's staff, and one employee by id.
 */
interface RemoteStaffService {
    @Headers("Accept: application/json")
    @POST("v4.1/customer/employees")
    fun findEmployees(@Body request: FindEmployeesRequest): Single<PagedResponse<Employee>>

    @Headers("Accept: application/json")
    @GET("v4.1/customer/employee/{id}")
    fun getEmployee(@Path("id") id: String): Single<Employee>
}
