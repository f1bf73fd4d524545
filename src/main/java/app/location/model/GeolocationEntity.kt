/*
 * Latitude/longitude point in degrees that can measure the great-circle distance to another point
 * and is ordered by its coordinates. distanceTo runs the haversine formula in kilometers, then
 * converts the result through DistanceUnit.
 */
package app.location.model

data class GeolocationEntity(
    val latitude: Double,
    val longitude: Double
) : Comparable<GeolocationEntity> {

    /**
     * Haversine on a sphere of radius 6372.8 km; the result is symmetric, so swapping the two
     * points gives the same distance.
     */
    private fun haversineKm(latitudeA: Double, longitudeA: Double, latitudeB: Double, longitudeB: Double): Double {
        val cLatitudeA = Math.toRadians(latitudeA)
        val cLatitudeB = Math.toRadians(latitudeB)
        val dLatitude = Math.toRadians(latitudeB - latitudeA)
        val dLongitude = Math.toRadians(longitudeB - longitudeA)

        return 2 * 6372.8 * Math.asin(
            Math.sqrt(
                Math.pow(Math.sin(dLatitude / 2), 2.0) +
                        Math.pow(Math.sin(dLongitude / 2), 2.0) *
                        Math.cos(cLatitudeA) *
                        Math.cos(cLatitudeB)
            )
        )
    }

    /**
     * Orders by latitude first and by longitude only on ties, e.g. (10, 5) sorts before (10, 7)
     * and after (9, 50).
     */
    override fun compareTo(other: GeolocationEntity): Int =
        compareValuesBy(this, other, { it.latitude }, { it.longitude })

    fun distanceTo(
        geolocation: GeolocationEntity,
        unit: DistanceUnit
    ): Double {
        // [haversineKm] yields kilometers; convert them to the requested unit.
        val distanceKm = haversineKm(geolocation.latitude, geolocation.longitude, latitude, longitude)
        val distance = when (unit) {
            DistanceUnit.MILES -> DistanceUnit.KILOMETERS.toMiles(distanceKm)
            DistanceUnit.KILOMETERS -> distanceKm
            DistanceUnit.METERS -> DistanceUnit.KILOMETERS.toMeters(distanceKm)
        }
        return distance
    }
}
