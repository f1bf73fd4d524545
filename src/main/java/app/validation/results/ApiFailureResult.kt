/*
 * A subtype of ApiResponseException over an ApiResponse; only its class tells it apart.
 */
package app.validation.results

import app.network.errors.ApiResponseException
import com.galrelor.brandedapp.core.data.remote.ApiResponse

class ApiFailureResult(source: ApiResponse) : ApiResponseException(source)
