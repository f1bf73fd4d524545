/*
 * Loads opening hours for the current location and exposes the result as LiveData. The location id
 * comes from the delegated LocationDetails provider. Each loadHours call adds one subscription to
 * the base class's disposables and posts the mapped Result whenever it emits.
 */
package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.functional.Result
import app.location.LocationDetails
import app.location.model.HourOfOperationEntity
import app.functional.ResultMapper
import app.locations2.GetLocationStaff
import app.base.BaseViewModel

class LocationSelectionViewModel(
    private val getLocationHours: GetLocationStaff,
    private val locationSelectionProvider: LocationDetails
) : BaseViewModel(), LocationDetails by locationSelectionProvider {
    private val mutableHours = MutableLiveData<Result<List<HourOfOperationEntity>>>()
    val hours: LiveData<Result<List<HourOfOperationEntity>>> = mutableHours

    private fun postHours(result: Result<List<HourOfOperationEntity>>) {
        // postValue can be called from a background thread; observers receive the value on the
        // main thread.
        mutableHours.postValue(result)
    }

    fun loadHours() {
        disposables.add(
            getLocationHours
                .execute(locationId)
                .compose(ResultMapper())
                .subscribe {
                    postHours(it)
                }
        )
    }
}
