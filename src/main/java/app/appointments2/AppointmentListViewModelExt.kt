package app.appointments2

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.appointment.AppointmentEntity

/** The list the screen shows now (reloadAppointments replaces it). */
val AppointmentListViewModel.appointments: LiveData<PagedList<AppointmentEntity>>
    get() = getPagedList()

val AppointmentListViewModel.pagedList: LiveData<PagedList<AppointmentEntity>>
    get() = getPagedList()

/** A single location hides the location line on each card. */
val AppointmentListViewModel.isSingleLocation: Boolean
    get() = isLocationEnabled()

/** After a failed load: load the locations, the first page and the booking settings again. */
fun AppointmentListViewModel.retry() = reloadAppointments()
