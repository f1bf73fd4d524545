/*
 * Turns each ApiResponse whose isSuccess is not true into a stream error built by the handler's
 * toException, and passes successful responses through unchanged.
 */
package app.functional

import app.network.errors.ApiErrorHandler
import com.galrelor.brandedapp.core.data.remote.ApiResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ApiResponseErrorMapper<T : ApiResponse>(private val exceptionHandler : ApiErrorHandler) : ObservableTransformer<T, T>{

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.flatMap { handleFailedResponse(it) }
    }

    /**
     * A null isSuccess counts as a failure, because only an exact true passes.
     */
    private fun handleFailedResponse(response: T): ObservableSource<T> =
            if(response.isSuccess != true) Observable.error(exceptionHandler.toException(response)) else Observable.just(response)
}
