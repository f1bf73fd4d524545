/*
 * Wraps each flow value as Result.Success; an upstream error becomes one final Result.Failure
 * emission instead of being thrown.
 */
package app.functional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.composeWithResult(): Flow<Result<T>> {
    return this.map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
}
