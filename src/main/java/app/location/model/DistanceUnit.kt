/*
 * Distance units; each converts a value given in itself to meters or miles.
 */
package app.location.model

enum class DistanceUnit {
    MILES, KILOMETERS, METERS;

    companion object {}

    fun toMeters(value: Double) = when (this) {
        // Uses 1.60934 km per mile, so 1 mile gives 1609.34 meters.
        MILES -> value * 1.60934 * 1000
        KILOMETERS -> value * 1000
        METERS -> value
    }

    fun toMiles(value: Double) = when (this) {
        MILES -> value
        KILOMETERS -> value / 1.60934
        METERS -> value / 1.60934 / 1000
    }
}
