/*
 * Declares Retrofit endpoints for a customer's appointments: fetching one appointment, its
 * cancellation info and the customer's appointment list, and posting cancel and confirm requests.
 * Each call returns an RxJava Single that emits one parsed response or an error, and each relative
 * path is resolved against the client's base URL.
 */
package appointments

import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.result.CancelAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCustomerAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCustomerAppointmentsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AppointmentApi {
    @GET("v4.1/customer/appointment/{appointment_id}")
    fun getAppointment(
        @Path("appointment_id") appointmentId: String?
    ): Single<GetCustomerAppointmentResponse>

    @GET("v4.1/customer/appointment/{appointment_id}/cancellation_info")
    fun getCancellationInfo(@Path("appointment_id") appointmentId: String?): Single<GetCancellationInfoByAppointmentReponse>

    /**
     * JvmSuppressWildcards keeps Kotlin from writing the map's value type as a wildcard in the
     * Java signature, a form Retrofit rejects for parameter types; each map entry becomes one
     * query parameter.
     */
    @GET("v4.1/customer/customer/{customer_id}/appointments")
    @JvmSuppressWildcards
    fun getCustomerAppointments(
        @Path("customer_id") customerId: String?,
        @QueryMap params: Map<String, Any?>?
    ): Single<GetCustomerAppointmentsResponse>

    @POST("v4.1/customer/appointment/cancel")
    fun cancelAppointment(@Body request: CancelAppointmentRequest?): Single<CancelAppointmentResponse>

    @POST("v4.1/customer/appointment/confirm")
    fun confirmAppointment(@Body request: ConfirmAppointmentRequest): Single<GetCustomerAppointmentResponse>
}
