/*
 * Reads and writes MembershipBenefit as a flat JSON object through Moshi. Delegate adapters for
 * Long, String, nullable Int and Boolean are fetched once from Moshi in the constructor. fromJson
 * gathers values in whatever order the keys arrive and checks the required ones only after the
 * object closes, while toJson writes all seven keys in a fixed order. ID, MembershipLevelID, Name
 * and IsUnlimited are required, and the three Int fields may be null or absent.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MembershipBenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MembershipBenefit>() {
    /**
     * The index of each key here is what selectName returns for it and what the branches in
     * fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID", "MembershipLevelID", "Name", "ExpirationTypeID", "DaysTillExpiration", "IsUnlimited",
        "FreeItemQuantity"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Name")

    /**
     * One boxed Int delegate serves ExpirationTypeID, DaysTillExpiration and FreeItemQuantity,
     * even though it is requested under the first name only.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "ExpirationTypeID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "IsUnlimited")

    /**
     * Capacity 39 equals the result length: 21 prefix characters, 17 for MembershipBenefit and 1
     * parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MembershipBenefit").append(')') }

    public override fun fromJson(reader: JsonReader): MembershipBenefit {
        var id: Long? = null
        var membershipLevelId: Long? = null
        var name: String? = null
        var expirationTypeId: Int? = null
        var daysTillExpiration: Int? = null
        var isUnlimited: Boolean? = null
        var freeItemQuantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                // For example, a JSON value of null for ID throws unexpectedNull here, while an
                // object with no ID key at all throws missingProperty after endObject.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
                1 -> membershipLevelId = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("MembershipLevelID", "MembershipLevelID",
                    reader)

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name", "Name", reader)
                // Nullable Int fields take null or a number unchecked, and absent keys leave them
                // null.
                3 -> expirationTypeId = nullableIntAdapter.fromJson(reader)
                4 -> daysTillExpiration = nullableIntAdapter.fromJson(reader)
                5 -> isUnlimited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsUnlimited",
                    "IsUnlimited", reader)

                6 -> freeItemQuantity = nullableIntAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // The object is built only once every key has been read, so key order in the JSON does not
        // matter.
        return MembershipBenefit(
            ID = id ?: throw Util.missingProperty("ID", "ID", reader),
            MembershipLevelID = membershipLevelId ?: throw Util.missingProperty("MembershipLevelID",
                "MembershipLevelID", reader),
            Name = name ?: throw Util.missingProperty("Name", "Name", reader),
            ExpirationTypeID = expirationTypeId,
            DaysTillExpiration = daysTillExpiration,
            IsUnlimited = isUnlimited ?: throw Util.missingProperty("IsUnlimited", "IsUnlimited", reader),
            FreeItemQuantity = freeItemQuantity,
            )
    }

    public override fun toJson(writer: JsonWriter, value_: MembershipBenefit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value_.ID)
        writer.name("MembershipLevelID")
        longAdapter.toJson(writer, value_.MembershipLevelID)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.Name)
        writer.name("ExpirationTypeID")
        // Nullable fields are written even when null, so every output carries the same seven keys
        // unless the writer's null setting drops them.
        nullableIntAdapter.toJson(writer, value_.ExpirationTypeID)
        writer.name("DaysTillExpiration")
        nullableIntAdapter.toJson(writer, value_.DaysTillExpiration)
        writer.name("IsUnlimited")
        booleanAdapter.toJson(writer, value_.IsUnlimited)
        writer.name("FreeItemQuantity")
        nullableIntAdapter.toJson(writer, value_.FreeItemQuantity)
        writer.endObject()
    }
}
