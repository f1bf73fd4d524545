/*
 * Loads one appointment with its cancellation status, lets the user cancel or confirm it, and
 * exposes each outcome as LiveData. loadAppointment posts into cancelResult and cancelAppointment
 * posts into appointmentSource. appointmentState merges both, and appointmentsResult reduces
 * cancel outcomes to success or failure. A successful load also starts the inherited address
 * lookup, and locationPhone reads whatever appointmentState holds at that moment.
 */
package app.appointments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.appointment.AppointmentCancellationStatus
import app.appointment.AppointmentWithCancellationStatusEntity
import app.appointment.domain.AppointmentByIdWithAlarmSync
import app.appointment.domain.AppointmentCompletableByIdWithAlarmSync
import app.appointment.domain.GetAppointmentWithCancellationInfo
import app.common.api.AppConfig
import app.functional.Result
import app.functional.ResultMapper
import app.functional.SingleEventLiveData
import app.location.AddressGeocoder
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.HttpUrl

class AppointmentDetailViewModel(
    private val getAppointmentUseCase: GetAppointmentWithCancellationInfo,
    private val confirmAppointmentUseCase: AppointmentCompletableByIdWithAlarmSync,
    private val cancelAppointmentUseCase: AppointmentByIdWithAlarmSync,
    private val cf2Repository: AppConfig,
    getLocationBookingSettings: GetLocationBookingSettings,
    geoCoderRepository: AddressGeocoder,
    getLocationMode: GetLocationMode
) : AddressCoordinatesViewModel(getLocationBookingSettings, geoCoderRepository, getLocationMode) {
    private val appointmentSource: SingleEventLiveData<Result<AppointmentWithCancellationStatusEntity>> =
        SingleEventLiveData()

    /**
     * A Failure keeps its error and anything else becomes success(Unit). Because appointmentState
     * drops failed cancels, this is the only place a failed cancel shows.
     */
    val appointmentsResult: LiveData<Result<Unit>> =
        appointmentSource.map { result ->
            when (result) {
                is Result.Failure -> Result.failure(result.error)
                else -> Result.success(Unit)
            }
        }

    /**
     * Receives every result of loadAppointment, whether success or failure.
     */
    private val cancelResult = MutableLiveData<Result<AppointmentWithCancellationStatusEntity>>()

    // Every loaded result is shown; a cancel result only replaces it when it succeeded.
    val appointmentState: LiveData<Result<AppointmentWithCancellationStatusEntity>> =
        MediatorLiveData<Result<AppointmentWithCancellationStatusEntity>>().apply {
            addSource(cancelResult) { result -> value = result }
            addSource(appointmentSource) { result ->
                if (result is Result.Success) {
                    value = result
                }
            }
        }

    /**
     * Becomes true once a confirm succeeds and false once it errors; it stays unset before that.
     */
    private val confirmed = MutableLiveData<Boolean>()
    val confirmedLive = confirmed as LiveData<Boolean>

    override fun loadAppointment(id: Long) {
        disposables.add(getAppointmentUseCase.execute(id)
            .compose(ResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                cancelResult.postValue(result)
                // The address lookup runs only for a loaded appointment, but a failed load still
                // reaches appointmentState.
                if (result is Result.Success) {
                    loadAddressFromAppointment(result.value.appointment)
                }
            })
    }

    /**
     * Tags the returned appointment ALREADY_CANCELLED before ResultMapper wraps it. No observeOn
     * is applied, so postValue is what allows the result to be set from whatever thread the use
     * case emits on.
     */
    fun cancelAppointment(id: Long) {
        disposables.add(
            cancelAppointmentUseCase.loadAppointment(id)
                .map { AppointmentWithCancellationStatusEntity(it, AppointmentCancellationStatus.ALREADY_CANCELLED) }
                .compose(ResultMapper())
                .subscribe { result ->
                    appointmentSource.postValue(result)
                }
        )
    }

    /**
     * The error callback posts false and discards the error itself.
     */
    fun confirmAppointment(id: Long) {
        disposables.add(
            confirmAppointmentUseCase.runById(id)
                .subscribe(
                    { confirmed.postValue(true) },
                    { confirmed.postValue(false) }
                )
        )
    }

    /**
     * Null before any result has arrived, after a failure, or when the appointment, location or
     * phone is missing.
     */
    val locationPhone: String?
        get() = appointmentState.value?.let {
            if (it is Result.Success) {
                it.value?.appointment?.location?.phone
            } else {
                null
            }
        }

    fun getAccountData(accountName: String): HttpUrl =
        cf2Repository.getAccountUrlForPath(accountName)

}
