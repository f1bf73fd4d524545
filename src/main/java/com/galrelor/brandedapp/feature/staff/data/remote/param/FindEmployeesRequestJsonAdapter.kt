/*
 * Converts FindEmployeesRequest to and from a JSON object through Moshi. The constructor looks up
 * one adapter per value type, and the read and write paths share these adapters across fields.
 * fromJson collects each known key into a nullable local and then builds the object, rejecting any
 * required value that is missing or null. toJson writes all eight keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FindEmployeesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FindEmployeesRequest>() {
    /**
     * Each name's position here is the branch number in fromJson's when, so the two must stay in
     * step; for example, "SortBy" is index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("UsePaging", "PageNumber", "PageSize", "SortBy", "IgnoreFreelancers", "OnlyIncludeActiveEmployees", "TreatmentID", "LocationID")

    /**
     * Shared by UsePaging, IgnoreFreelancers and OnlyIncludeActiveEmployees.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "UsePaging")

    /**
     * Serves both PageNumber and PageSize.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "PageNumber")

    private val nullableListOfSortByAdapter: JsonAdapter<List<SortBy>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortBy::class.java), emptySet(), "SortBy")

    /**
     * javaObjectType requests the boxed Integer adapter so that TreatmentID and LocationID can
     * carry null, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "TreatmentID")

    /**
     * The capacity 42 only presizes the builder; the resulting text is fixed.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FindEmployeesRequest").append(')')
    }

    /**
     * Each local stays null until its key is read, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): FindEmployeesRequest {
        var usePaging: Boolean? = null
        var pageNumber: Int? = null
        var pageSize: Int? = null
        var sortBy: List<SortBy>? = null
        var ignoreFreelancers: Boolean? = null
        var onlyIncludeActiveEmployees: Boolean? = null
        var treatmentId: Int? = null
        var locationId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as JSON null fails here with unexpectedNull, before the
                // loop finishes.
                0 -> usePaging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UsePaging", "UsePaging", reader)
                1 -> pageNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageNumber", "PageNumber", reader)
                2 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageSize", "PageSize", reader)
                // SortBy, TreatmentID and LocationID accept null, so their values are never
                // checked.
                3 -> sortBy = nullableListOfSortByAdapter.fromJson(reader)
                4 -> ignoreFreelancers =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IgnoreFreelancers", "IgnoreFreelancers", reader)
                5 -> onlyIncludeActiveEmployees =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("OnlyIncludeActiveEmployees", "OnlyIncludeActiveEmployees", reader)
                6 -> treatmentId = nullableIntAdapter.fromJson(reader)
                7 -> locationId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped to keep the reader on the next key,
                    // so an extra entry such as "Foo": 1 is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared throw missingProperty here, while absent nullable
        // fields become null;
        // {"UsePaging":true,"PageNumber":1,"PageSize":20,"IgnoreFreelancers":false,"OnlyIncludeActiveEmployees":true}
        // yields SortBy, TreatmentID and LocationID all null.
        return FindEmployeesRequest(
            UsePaging = usePaging ?: throw Util.missingProperty("UsePaging", "UsePaging", reader),
            PageNumber = pageNumber ?: throw Util.missingProperty("PageNumber", "PageNumber", reader),
            PageSize = pageSize ?: throw Util.missingProperty("PageSize", "PageSize", reader),
            SortBy = sortBy,
            IgnoreFreelancers = ignoreFreelancers ?: throw Util.missingProperty("IgnoreFreelancers", "IgnoreFreelancers", reader),
            OnlyIncludeActiveEmployees =
                onlyIncludeActiveEmployees ?: throw Util.missingProperty("OnlyIncludeActiveEmployees", "OnlyIncludeActiveEmployees", reader),
            TreatmentID = treatmentId,
            LocationID = locationId
        )
    }

    override fun toJson(writer: JsonWriter, value: FindEmployeesRequest?) {
        // A null request is rejected instead of being written as JSON null; wrapping the adapter
        // with nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UsePaging")
        booleanAdapter.toJson(writer, value.UsePaging)
        writer.name("PageNumber")
        intAdapter.toJson(writer, value.PageNumber)
        writer.name("PageSize")
        intAdapter.toJson(writer, value.PageSize)
        writer.name("SortBy")
        // The nullable adapters are passed null values as they are, so how a null SortBy,
        // TreatmentID or LocationID appears in the output is left to the writer.
        nullableListOfSortByAdapter.toJson(writer, value.SortBy)
        writer.name("IgnoreFreelancers")
        booleanAdapter.toJson(writer, value.IgnoreFreelancers)
        writer.name("OnlyIncludeActiveEmployees")
        booleanAdapter.toJson(writer, value.OnlyIncludeActiveEmployees)
        writer.name("TreatmentID")
        nullableIntAdapter.toJson(writer, value.TreatmentID)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value.LocationID)
        writer.endObject()
    }
}
