/*
 * Exposes two LiveData streams, one for a suggested appointment and one for the rebook pricing
 * status of a service, plus the location mode read once at construction. loadSuggestedAppointment
 * fetches only while no result has been set, so the first result, success or failure, is kept for
 * the life of the view model. loadRebookStatus fetches on every call, and each result replaces the
 * previous one.
 */
package app.appointments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appointment.RebookStatus
import app.appointment.domain.ClassDescriptionFormatter as GetBookServiceUrl
import app.appointment.domain.GetAppointmentPricingStatus as GetRebookStatus
import app.appointment.domain.GetSuggestedAppointment
import appointment.model.AppointmentListItem
import app.base.BaseViewModel
import app.functional.Result
import app.functional.ResultMapper
import app.location3.GetLocationMode

class SuggestedAppointmentViewModel(
	private val getBookServiceUrl: GetBookServiceUrl,
	private val getSuggestedAppointment: GetSuggestedAppointment,
	private val getRebookStatus: GetRebookStatus,
	getLocationMode: GetLocationMode
) : BaseViewModel() {

	private val suggestedMutable = MutableLiveData<Result<AppointmentListItem>>()
	private val suggestedLive: LiveData<Result<AppointmentListItem>> = suggestedMutable

	private val rebookMutable = MutableLiveData<Result<RebookStatus>>()
	private val rebookLive: LiveData<Result<RebookStatus>> = rebookMutable

	private val locationEnabled =
		getLocationMode
			.execute()
			.isSingleLocation

	/**
	 * Exposes the injected formatter object itself rather than a computed value.
	 */
	val bookServiceUrl: GetBookServiceUrl
		get() = getBookServiceUrl

	fun isSuggestedLive(): LiveData<Result<AppointmentListItem>> = suggestedLive

	fun isRebookLive(): LiveData<Result<RebookStatus>> = rebookLive

	fun loadSuggestedAppointment() {

		// The value stays null until the first result is posted, so calls made while a request is
		// running start another request.
		if (suggestedLive.value == null) {

			// No observeOn is applied, and the post methods use the value setter, so the result
			// must arrive on the main thread for the assignment to succeed.
			disposables.add(
				getSuggestedAppointment
					.execute()
					.compose(ResultMapper())
					.subscribe { suggestedAppointment ->
						postSuggestedAppointment(
							suggestedAppointment
						)
					}
			)
		}
	}

	fun loadRebookStatus(serviceId: Long) {

		// Each call adds a new subscription, and whichever result arrives last is the one left in
		// rebookLive.
		disposables.add(
			getRebookStatus
				.getPricingStatus(serviceId)
				.compose(ResultMapper())
				.subscribe { rebookStatus ->
					postRebookStatus(
						rebookStatus
					)
				}
		)
	}

	private fun postRebookStatus(result: Result<RebookStatus>) {
		rebookMutable.value = result
	}

	private fun postSuggestedAppointment(result: Result<AppointmentListItem>) {
		suggestedMutable.value = result
	}

	fun isLocationEnabled() = locationEnabled
}
