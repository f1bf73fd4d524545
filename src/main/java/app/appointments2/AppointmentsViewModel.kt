/*
 * Loads one appointment's details and its rebook status for a detail screen. Each is exposed as a
 * Result through read-only LiveData backed by a private mutable field. A successful appointment
 * load also starts the base class's address lookup, while a failure is only posted. Once a rebook
 * status has arrived, later calls repost it instead of fetching again.
 */
package app.appointments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appointment.AppointmentEntity
import app.appointment.RebookStatus
import app.appointment.domain.AppointmentDetailsLoader
import app.appointment.domain.ClassDescriptionFormatter
import app.appointment.domain.GetAppointmentPricingStatus
import app.functional.Result
import app.functional.ResultMapper
import app.location.AddressGeocoder
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import appointment.params.GetAppointmentParam

class AppointmentsViewModel(
    private val getAppointment: AppointmentDetailsLoader,
    private val getRebookStatus: GetAppointmentPricingStatus,
    val getBookServiceUrl: ClassDescriptionFormatter,
    getLocationBookingSettings: GetLocationBookingSettings,
    geoCoderRepository: AddressGeocoder,
    getLocationMode: GetLocationMode
) : AddressCoordinatesViewModel(getLocationBookingSettings, geoCoderRepository, getLocationMode) {

    private val appointmentsState = MutableLiveData<Result<AppointmentEntity>>()
    val appointments: LiveData<Result<AppointmentEntity>> = appointmentsState
    private val detailState = MutableLiveData<Result<RebookStatus>>()
    val detailResult: LiveData<Result<RebookStatus>> = detailState

    override fun loadAppointment(appointmentId: Long) {
        // The subscription goes into the base class's disposables, so clearing them stops a
        // pending load. Results are observed on the main thread.
        disposables.add(getAppointment
            .getAppointmentDetailsOrError(GetAppointmentParam(id = appointmentId))
            .compose(ResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                postAppointments(it)
            }
        )
    }

    private fun postAppointments(result: Result<AppointmentEntity>) {
        appointmentsState.postValue(result)
        (result as? Result.Success)?.let {
            loadAddressFromAppointment(it.value)
        }
    }

    private fun postDetailResult(it: Result<RebookStatus>) {
        detailState.postValue(it)
    }

    fun loadRebookStatus(appointmentId: Long) {
        // A status already held is reposted and not fetched. Calls made before the first result
        // arrives still each start a request.
        detailState.value?.let {
            postDetailResult(it)
        } ?: run {
            disposables.add(getRebookStatus.getPricingStatus(appointmentId = appointmentId)
                .compose(ResultMapper())
                .subscribe {
                    postDetailResult(it)
                }
            )
        }
    }

}
