/*
 * Suspending use case contract, called like a function with an optional parameter.
 */
package usecase

interface UseCase<Param, Result> {
    suspend operator fun invoke(param: Param? = null): Result
}
