/*
 * Converts Location to and from a JSON object with twelve capitalized keys. fromJson walks the
 * keys in any order, routes each by its index in options to an Integer, String, Double or Address
 * adapter, skips unknown keys and builds the Location after endObject; absent keys stay null.
 * toJson writes all twelve names in fixed order, handing the Address value to the Address adapter,
 * which in turn uses the Country adapter, so one call covers the whole nested tree.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    /**
     * selectName returns indexes 0 (LocationId) to 11 (Locale) from this list; inserting a key
     * means renumbering every later when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LocationId", "Name", "AccountName",
            "Description", "Email", "PhoneNumber", "WebSite", "Address", "Longitude",
            "Latitude", "Currency", "Locale")

    /**
     * javaObjectType gives the boxed Integer adapter so LocationId can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "LocationId")

    /**
     * Serves all eight String fields, not only Name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "Name")

    /**
     * Reads and writes the nested Address object; because Address is annotated for adapter lookup,
     * Moshi finds AddressJsonAdapter by name.
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java, emptySet(),
            "Address")

    /**
     * One boxed Double adapter handles both Longitude and Latitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "Longitude")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Location {
        var locationId: Int? = null
        var name: String? = null
        var accountName: String? = null
        var description: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var webSite: String? = null
        var address: Address? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var currency: String? = null
        var locale: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key keeps its last value; for example two LocationId entries 3 then 7
            // leave locationId as 7.
            when (reader.selectName(options)) {
                0 -> locationId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> accountName = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                6 -> webSite = nullableStringAdapter.fromJson(reader)
                7 -> address = nullableAddressAdapter.fromJson(reader)
                8 -> longitude = nullableDoubleAdapter.fromJson(reader)
                9 -> latitude = nullableDoubleAdapter.fromJson(reader)
                10 -> currency = nullableStringAdapter.fromJson(reader)
                11 -> locale = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the value whatever its shape, so unexpected nested data
                    // does not break the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Location(
                locationId = locationId,
                name = name,
                accountName = accountName,
                description = description,
                email = email,
                phoneNumber = phoneNumber,
                webSite = webSite,
                address = address,
                longitude = longitude,
                latitude = latitude,
                currency = currency,
                locale = locale
		)
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: Location?) {
        // Null is refused here; wrapping the adapter with nullSafe() is the way to write JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("LocationId")
        nullableIntAdapter.toJson(writer, value.locationId)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("AccountName")
        nullableStringAdapter.toJson(writer, value.accountName)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("PhoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("WebSite")
        nullableStringAdapter.toJson(writer, value.webSite)
        writer.name("Address")
        nullableAddressAdapter.toJson(writer, value.address)
        writer.name("Longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("Latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("Locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 matches the result length: 21 for the prefix, 8 for Location, 1 for the parenthesis.
        val builder = StringBuilder(30)
        builder.append("GeneratedJsonAdapter(").append("Location").append(')')
        return builder.toString()
    }
}
