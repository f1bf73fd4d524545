/*
 * Blocking use case contract; the parameter defaults to null.
 */
package usecase

interface SyncUseCase<Param, Result> {
    fun execute(param: Param? = null): Result
}
