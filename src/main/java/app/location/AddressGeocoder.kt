package app.location

import app.location.model.GeolocationEntity
import pe.m_2

interface AddressGeocoder {
    /**
     * Turns a free-text address into one geolocation entity for it.
     */
    fun geocode(address: String): m_2<GeolocationEntity>
}
