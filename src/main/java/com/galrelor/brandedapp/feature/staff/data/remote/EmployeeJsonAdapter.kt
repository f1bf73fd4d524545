/*
 * Converts Employee to and from a JSON object whose keys are the same capitalized names as the
 * class properties. Reading walks the object once: each key is matched against a fixed option
 * table, and its value is handed to a nullable Int, String or Gender adapter fetched from the
 * Moshi instance at construction. The result is built only after the closing brace. Writing emits
 * all nine keys in a fixed order through the same delegate adapters.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmployeeJsonAdapter(moshi: Moshi) : JsonAdapter<Employee>() {
    /**
     * selectName returns the position of a name in this list, so the numbered when branches in
     * fromJson must stay in the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ID", "LocationID", "FirstName", "LastName", "Type", "Photo",
            "ProfileDescription", "Rank", "Gender")

    /**
     * This one Int adapter is reused for ID, LocationID, Type and Rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "FirstName")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
        emptySet(), "Gender")

    /**
     * Every local starts null, so a missing key leaves that property null, and a repeated key
     * keeps its last value: {"ID":3,"ID":5} yields ID 5.
     */
    override fun fromJson(reader: JsonReader): Employee {
        var id: Int? = null
        var locationId: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var type: Int? = null
        var photo: String? = null
        var profileDescription: String? = null
        var rank: Int? = null
        var gender: Gender? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    locationId = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    type = nullableIntAdapter.fromJson(reader)
                }

                5 -> {
                    photo = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    profileDescription = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    gender = nullableGenderAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key is consumed together with its whole value so that the next
                    // hasNext call sees the following key. For example, {"Extra":[1,2],"ID":2}
                    // still yields ID 2.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so missing keys never make construction fail; {} gives an Employee
        // with all nine properties null.
        return Employee(
            id, locationId, firstName, lastName, type, photo,
            profileDescription, rank, gender
        )
    }

    override fun toJson(writer: JsonWriter, employee: Employee?) {
        // A null Employee is rejected instead of being written as JSON null.
        if (employee == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same spelling that fromJson matches, so this adapter can read
        // its own output back.
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, employee.ID)

        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, employee.LocationID)

        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, employee.FirstName)

        writer.name("LastName")
        nullableStringAdapter.toJson(writer, employee.LastName)

        writer.name("Type")
        nullableIntAdapter.toJson(writer, employee.Type)

        writer.name("Photo")
        nullableStringAdapter.toJson(writer, employee.Photo)

        writer.name("ProfileDescription")
        nullableStringAdapter.toJson(writer, employee.ProfileDescription)

        writer.name("Rank")
        nullableIntAdapter.toJson(writer, employee.Rank)

        writer.name("Gender")
        nullableGenderAdapter.toJson(writer, employee.Gender)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type; 30 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Employee").append(')')
        }
    }
}
