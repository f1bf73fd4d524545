/*
 * Lets synchronous use cases implement only invoke, which execute reaches by default.
 */
package usecase

interface Invocable<Param, Result> : SyncUseCase<Param, Result> {
    operator fun invoke(param: Param? = null): Result

    // execute delegates to invoke
    override fun execute(param: Param?): Result {
        return invoke(param)
    }
}
