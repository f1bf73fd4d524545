package app.network.errors

import com.galrelor.brandedapp.core.data.remote.ApiResponse

/**
 * Thrown when some generic or unexpected API error occurs.
 */
open class ApiResponseException(private val source: ApiResponse) : ApiException() {
    /**
     * The message is read from the response each time it is requested.
     */
    override val message: String?
        get() = source.errorMessage
}
