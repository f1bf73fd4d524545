package app.location

import app.location.model.GeolocationEntity
import pe.m_2

interface CurrentLocationSource {
    /**
     * Supplies the current position as a geolocation entity, taking no input.
     */
    fun getCurrentLocation(): m_2<GeolocationEntity>
}
