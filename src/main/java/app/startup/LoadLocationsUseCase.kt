/*
 * Runs LoadLocationsAndSelect as a Completable that drops every emitted item and passes on only
 * its completion or error.
 */
package app.startup

import app.locations2.LoadLocationsAndSelect
import io.reactivex.Completable
import usecase.SyncUseCase

class LoadLocationsUseCase(
    private val getAllLocations: LoadLocationsAndSelect
) : SyncUseCase<Unit, Completable> {

    override fun execute(param: Unit?): Completable = loadAllLocations()

    fun loadAllLocations(): Completable =
        getAllLocations.execute().ignoreElements()
}
