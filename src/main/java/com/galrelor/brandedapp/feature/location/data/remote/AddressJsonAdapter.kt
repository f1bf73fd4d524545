/*
 * Converts Address to and from a JSON object keyed City, Country, State, Street1, Street2 and Zip.
 * fromJson reads keys in any order, matches each against options by position, hands the value to
 * the String or Country adapter and builds the Address once endObject succeeds; toJson writes the
 * six names in fixed order. The nested adapters come from the Moshi instance passed to the
 * constructor, which must be able to supply a Country adapter.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {

    /**
     * The position of each key here is the index selectName returns, so branches 0 to 5 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("City", "Country", "State",
            "Street1", "Street2", "Zip")

    /**
     * This one adapter serves all five String fields, not just City.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "City")

    private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java, emptySet(),
            "Country")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Address {
        var city: String? = null
        var country: Country? = null
        var state: String? = null
        var street1: String? = null
        var street2: String? = null
        var zip: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an absent key leaves its variable null.
            when (reader.selectName(options)) {
                0 -> city = nullableStringAdapter.fromJson(reader)
                1 -> country = nullableCountryAdapter.fromJson(reader)
                2 -> state = nullableStringAdapter.fromJson(reader)
                3 -> street1 = nullableStringAdapter.fromJson(reader)
                4 -> street2 = nullableStringAdapter.fromJson(reader)
                5 -> zip = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Address(
                city = city,
                country = country,
                state = state,
                street1 = street1,
                street2 = street2,
                zip = zip
		)
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: Address?) {
        // Null is refused rather than written, so a caller that needs JSON null must wrap this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("Country")
        nullableCountryAdapter.toJson(writer, value.country)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("Street1")
        nullableStringAdapter.toJson(writer, value.street1)
        writer.name("Street2")
        nullableStringAdapter.toJson(writer, value.street2)
        writer.name("Zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact result length: 21 for the prefix, 7 for Address and 1 for the
        // parenthesis.
        val builder = StringBuilder(29)
        builder.append("GeneratedJsonAdapter(").append("Address").append(')')
        return builder.toString()
    }
}
