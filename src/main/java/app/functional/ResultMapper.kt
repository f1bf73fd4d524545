/*
 * RxJava counterpart of composeWithResult: each item becomes Result.Success, and an upstream error
 * is replaced by one Result.Failure followed by normal completion.
 */
package app.functional

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ResultMapper<T> : ObservableTransformer<T, Result<T>> {

    private fun wrapSuccess(o: T): Result<T> {
        return Result.success(o)
    }

    private fun wrapError(it: Throwable): Result<T> {
        return Result.failure(it)
    }

    override fun apply(upstream: Observable<T>): ObservableSource<Result<T>> {
        return upstream
                .map { wrapSuccess(it) }
                .onErrorReturn { wrapError(it) }
    }
}
