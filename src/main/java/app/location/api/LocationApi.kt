package app.location.api

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse
import gl.f_2
import gl.k_2
import gl.s_2
import pe.t_2

interface LocationApi {
    /**
     * The query in this path already limits results to locations with the branded mobile app
     * enabled, so callers get only those.
     */
    @k_2("Accept: application/json")
    @f_2("v5/customer/group/{groupUuid}/locations?filter[is-branded-mobile-app-enabled]=true")
    fun fetchGroupLocations(@s_2("groupUuid") groupUuid: String): t_2<List<Location>>

    @f_2("v4.1/customer/location/{id}/online_booking_settings")
    fun fetchOnlineBookingSettings(@s_2("id") locationId: String): t_2<OnlineBookingSettingsResponse>

    /**
     * Unlike online booking settings, this endpoint takes the location id as an Int; the dates are
     * sent as strings, as given.
     */
    @f_2("v4.1/customer/location/{id}/schedule")
    fun fetchLocationSchedule(
        @s_2("id") locationId: Int,
        @gl.t_2("getDefaultDaySchedule") isDefaultSchedule: Boolean,
        @gl.t_2("toDate") toDate: String,
        @gl.t_2("fromDate") fromDate: String
    ): t_2<LocationSchedule>
}
