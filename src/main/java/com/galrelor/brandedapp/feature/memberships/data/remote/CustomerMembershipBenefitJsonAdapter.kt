/*
 * Converts CustomerMembershipBenefit to and from a JSON object with Moshi, using keys spelled
 * exactly like the constructor properties. The constructor asks Moshi once for a delegate adapter
 * per value type, and both directions send every field through those delegates, so the nested
 * MembershipBenefit and the LookupOption status use whatever adapters that Moshi instance
 * resolves. Reading fills local slots in any key order and builds the object only after the
 * closing brace, while writing emits all nine keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CustomerMembershipBenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerMembershipBenefit>() {
    /**
     * The position of each key here is the index selectName returns and the when branches in
     * fromJson match on, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID", "CustomerMembershipID", "LevelName", "IsExpired", "IsUnlimited", "MembershipBenefit",
        "AvailableQuantity", "NextChargeDateOffset", "Status"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "LevelName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "IsExpired")

    private val membershipBenefitAdapter: JsonAdapter<MembershipBenefit> =
        moshi.adapter(MembershipBenefit::class.java, emptySet(), "MembershipBenefit")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so this delegate's type admits
     * null for AvailableQuantity.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "AvailableQuantity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "NextChargeDateOffset")

    private val nullableLookupOptionAdapter: JsonAdapter<LookupOption?> =
        moshi.adapter(LookupOption::class.java, emptySet(), "Status")

    /**
     * The capacity 47 is the exact result length: 21 prefix characters, 25 for
     * CustomerMembershipBenefit and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CustomerMembershipBenefit").append(')') }

    public override fun fromJson(reader: JsonReader): CustomerMembershipBenefit {
        var id: Long? = null
        var customerMembershipId: Long? = null
        var levelName: String? = null
        var isExpired: Boolean? = null
        var isUnlimited: Boolean? = null
        var membershipBenefit: MembershipBenefit? = null
        var availableQuantity: Int? = null
        var nextChargeDateOffset: String? = null
        var status: LookupOption? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed along with their values, so extra fields
                    // are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a null value fails at once through unexpectedNull, while a
                // key that never appears is reported later by missingProperty when the object is
                // built.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)

                1 -> customerMembershipId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("CustomerMembershipID", "CustomerMembershipID", reader)

                2 -> levelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LevelName",
                    "LevelName", reader)

                3 -> isExpired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsExpired",
                    "IsExpired", reader)

                4 -> isUnlimited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsUnlimited",
                    "IsUnlimited", reader)

                // The error names the property MembershipBenefit_ while the JSON key stays
                // MembershipBenefit.
                5 -> membershipBenefit = membershipBenefitAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("MembershipBenefit_", "MembershipBenefit", reader)

                // The three nullable fields accept null and stay null when their keys are absent,
                // so they never raise an error.
                6 -> availableQuantity = nullableIntAdapter.fromJson(reader)
                7 -> nextChargeDateOffset = nullableStringAdapter.fromJson(reader)
                8 -> status = nullableLookupOptionAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        // Required slots are checked only after endObject; a repeated key simply overwrites the
        // earlier value, so the last one wins.
        reader.endObject()
        return CustomerMembershipBenefit(
            ID = id ?: throw Util.missingProperty("ID", "ID", reader),
            CustomerMembershipID = customerMembershipId ?: throw
            Util.missingProperty("CustomerMembershipID",
                "CustomerMembershipID", reader),
            LevelName = levelName ?: throw Util.missingProperty("LevelName", "LevelName", reader),
            IsExpired = isExpired ?: throw Util.missingProperty("IsExpired", "IsExpired", reader),
            IsUnlimited = isUnlimited ?: throw Util.missingProperty("IsUnlimited", "IsUnlimited", reader),
            MembershipBenefit = membershipBenefit ?: throw Util.missingProperty("MembershipBenefit_",
                "MembershipBenefit", reader),
            AvailableQuantity = availableQuantity,
            NextChargeDateOffset = nextChargeDateOffset,
            Status = status,
            )
    }

    public override fun toJson(writer: JsonWriter, value_: CustomerMembershipBenefit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value_.ID)
        writer.name("CustomerMembershipID")
        longAdapter.toJson(writer, value_.CustomerMembershipID)
        writer.name("LevelName")
        stringAdapter.toJson(writer, value_.LevelName)
        writer.name("IsExpired")
        booleanAdapter.toJson(writer, value_.IsExpired)
        writer.name("IsUnlimited")
        booleanAdapter.toJson(writer, value_.IsUnlimited)
        writer.name("MembershipBenefit")
        membershipBenefitAdapter.toJson(writer, value_.MembershipBenefit)
        // Nullable fields always get their key and are handed to the delegate even when null, so
        // whether a null is actually emitted depends on the writer's null setting.
        writer.name("AvailableQuantity")
        nullableIntAdapter.toJson(writer, value_.AvailableQuantity)
        writer.name("NextChargeDateOffset")
        nullableStringAdapter.toJson(writer, value_.NextChargeDateOffset)
        writer.name("Status")
        nullableLookupOptionAdapter.toJson(writer, value_.Status)
        writer.endObject()
    }
}
