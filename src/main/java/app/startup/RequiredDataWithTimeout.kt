package app.startup

import io.reactivex.Completable
import usecase.SyncUseCase
import java.util.concurrent.TimeUnit

/**
 * Nothing here cuts off a slow load, and a load error fails the result at once, without waiting
 * for the timer.
 */
class RequiredDataWithTimeout(
    private val getRequiredData: LoadLocationsUseCase
) : SyncUseCase<Unit, Completable> {

    // Completes once the data is loaded and at least three seconds have passed.
    override fun execute(param: Unit?): Completable =
        Completable.merge(
            listOf(
                getRequiredData.execute(),
                Completable.timer(3, SECONDS)
            )
        )

    companion object {
        private val SECONDS = TimeUnit.SECONDS
    }
}
