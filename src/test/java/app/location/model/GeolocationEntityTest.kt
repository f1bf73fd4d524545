package app.location.model

import org.junit.Assert.assertEquals
import org.junit.Test

class GeolocationEntityTest {
    /** Two places compare in opposite ways, whichever is asked first; the same place is equal. */
    @Test
    fun geolocationsCompareConsistently() {
        val portland = GeolocationEntity(45.5202, -122.6794)
        val eugene = GeolocationEntity(44.0521, -123.0868)
        assertEquals(-Integer.signum(portland.compareTo(eugene)), Integer.signum(eugene.compareTo(portland)))
        assertEquals(0, portland.compareTo(GeolocationEntity(45.5202, -122.6794)))
    }
}
