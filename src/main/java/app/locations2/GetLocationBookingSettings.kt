package app.locations2

import app.booking.settings.LocationBookingSettings
import app.location.LocationRepository
import mf.a_2
import pe.m_2
import usecase.SyncUseCase

class GetLocationBookingSettings(private val locationRepository: LocationRepository):
    SyncUseCase<Long?, m_2<LocationBookingSettings>>
{
    override fun execute(param: Long?): m_2<LocationBookingSettings> =
        getBookingSettings(param)

    /**
     * A null locationId is passed straight to the repository. It is not rejected, unlike in
     * GetLocationStaff.
     */
    fun getBookingSettings(locationId: Long?): m_2<LocationBookingSettings> =
        locationRepository.getLocationBookingSettings(locationId = locationId).X(a_2.c())
}
