/*
 * Converts FindCustomerMembershipsRequest to and from a JSON object whose keys match the property
 * names exactly. fromJson reads keys in any order, matches each one to its position in options,
 * and builds the request only after the object closes. toJson writes all four keys in declaration
 * order. One long adapter handles both IDs, and one boolean adapter handles both flags.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class FindCustomerMembershipsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FindCustomerMembershipsRequest>() {

    /**
     * selectName returns the index into this list, so the numbers in fromJson's when branches must
     * follow this order; reordering the names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "LocationID",
        "CustomerID",
        "IncludeExpiredMemberships",
        "UsePaging"
    )

    /**
     * This one instance reads and writes both LocationID and CustomerID.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "LocationID"
    )

    /**
     * This one instance reads and writes both IncludeExpiredMemberships and UsePaging.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "IncludeExpiredMemberships"
    )

    override fun fromJson(reader: JsonReader): FindCustomerMembershipsRequest {
        // The IDs start as null so that a missing key can be told apart from a present one. The
        // flags start as false, matching the data class defaults, so leaving them out of the JSON
        // is allowed.
        var locationId: Long? = null
        var customerId: Long? = null
        var includeExpired = false
        var usePaging = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for an ID fails here with unexpectedNull, while an absent
                // key fails later with missingProperty.
                0 -> locationId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("LocationID", "LocationID", reader)

                1 -> customerId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("CustomerID", "CustomerID", reader)

                2 -> includeExpired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "IncludeExpiredMemberships",
                        "IncludeExpiredMemberships",
                        reader
                    )

                3 -> usePaging = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("UsePaging", "UsePaging", reader)

                -1 -> {
                    // Unknown keys, such as "Extra": 1, are skipped name and value together, so
                    // reading goes on with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"LocationID": 5} gets this far and then throws missingProperty for
        // CustomerID.
        return FindCustomerMembershipsRequest(
            locationId ?: throw Util.missingProperty("LocationID", "LocationID", reader),
            customerId ?: throw Util.missingProperty("CustomerID", "CustomerID", reader),
            includeExpired,
            usePaging
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindCustomerMembershipsRequest?) {
        // Null is rejected rather than written as JSON null; callers that need null must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LocationID")
        longAdapter.toJson(writer, value_.LocationID)
        writer.name("CustomerID")
        longAdapter.toJson(writer, value_.CustomerID)
        writer.name("IncludeExpiredMemberships")
        booleanAdapter.toJson(writer, value_.IncludeExpiredMemberships)
        writer.name("UsePaging")
        booleanAdapter.toJson(writer, value_.UsePaging)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FindCustomerMembershipsRequest)"
}
