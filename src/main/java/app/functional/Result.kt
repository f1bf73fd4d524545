/*
 * Holds either a success value or a failure throwable; the companion factories return the base
 * type, so results fit where Result<T> is expected.
 */
package app.functional

sealed class Result<T> {

    data class Success<T>(val value: T) : Result<T>() {
        override fun toString(): String = "Result.Success($value)"
    }

    data class Failure<T>(val error: Throwable) : Result<T>() {
        /**
         * A Failure prints as Result.Error.
         */
        override fun toString(): String = "Result.Error($error)"
    }

    companion object {
        fun <T> success(value: T): Result<T> {
            return Result.Success(value)
        }

        fun <T> failure(error: Throwable): Result<T> {
            return Result.Failure(error)
        }
    }
}
