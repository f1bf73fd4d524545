/*
 * Reads one location JSON through the Moshi adapter for Location: nested address and country
 * objects are mapped, unknown keys are skipped, null and absent fields come back null, and a
 * fractional country id fails.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A location as the API answers it, read through the generated adapters that Moshi finds. */
class LocationJsonTest {
    private val adapter = Moshi.Builder().build().adapter(Location::class.java)

    @Test
    fun readsLocationWithNestedAddressAndSkipsUnknownKeys() {
        // Extra is an unknown key holding nested data and Locale is an explicit null; Email is
        // absent.
        val location = adapter.fromJson(
            """{"LocationId":12,"Name":"Downtown","AccountName":"downtown","Extra":{"a":[1]},
               "Address":{"City":"Springfield","Street1":"1 Main St","Zip":"12345",
                          "Country":{"Id":1,"Name":"USA"}},
               "Latitude":40.5,"Longitude":-73.25,"Currency":"USD","Locale":null}"""
        )!!

        assertEquals(12, location.locationId)
        assertEquals("downtown", location.accountName)
        assertEquals("Springfield", location.address?.city)
        assertEquals("USA", location.address?.country?.name)
        // A delta of 0.0 works because -73.25 is exactly representable as a double.
        assertEquals(-73.25, location.longitude!!, 0.0)
        assertNull(location.locale)
        assertNull(location.email)
    }

    @Test(expected = JsonDataException::class)
    fun fractionalCountryIdIsRejected() {
        // A country Id of 1.5 must throw JsonDataException rather than be truncated to 1.
        adapter.fromJson("""{"Address":{"Country":{"Id":1.5}}}""")
    }
}
