/*
 * Converts a LocationDetails detail stream into LiveData whose subscription the caller owns and
 * disposes.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.model.LocationSelectionEntity
import io.reactivex.disposables.CompositeDisposable

fun LocationDetails.toLiveData(disposables: CompositeDisposable): LiveData<LocationSelectionEntity?> {
    val result = MutableLiveData<LocationSelectionEntity?>()
    // postValue accepts emissions from background threads; disposing the composite stops further
    // updates.
    disposables.add(this.observeDetails().subscribe(result::postValue))
    return result
}
