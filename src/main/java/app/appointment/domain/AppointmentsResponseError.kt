/*
 * Wraps an ApiResponse as an appointment-specific ApiResponseException subtype.
 */
package app.appointment.domain

import app.network.errors.ApiResponseException
import com.galrelor.brandedapp.core.data.remote.ApiResponse

class AppointmentsResponseError(source: ApiResponse) : ApiResponseException(source)
