package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.i0_2
import app.location.model.LocationSelectionEntity
import qe.b_2

fun LocationDetails.toLiveData(disposables: b_2): LiveData<LocationSelectionEntity?> {
    val result = i0_2<LocationSelectionEntity?>()
    // The subscription goes to the caller's disposables, so its lifetime is theirs.
    disposables.a(this.observeDetails().C(result::l))
    return result
}
