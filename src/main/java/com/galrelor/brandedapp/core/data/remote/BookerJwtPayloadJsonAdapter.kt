/*
 * Converts a JSON object with snake_case claim keys to a BookerJwtPayload and back, using Moshi's
 * streaming reader and writer. fromJson stores each recognised key in a local variable and skips
 * unknown keys. Only after the object closes does it check that the nine required keys were
 * present, and then it calls the constructor. Two String adapters, obtained once from the Moshi
 * instance, serve every field: the nullable one handles user_name, brand_id, iat and jti, and the
 * other handles the rest. toJson writes all thirteen keys in the same order as the options table.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookerJwtPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookerJwtPayload>() {
    /**
     * Capacity 38 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "BookerJwtPayload" is 16 and ')' is 1.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("BookerJwtPayload")
        append(')')
    }

    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order: "customer_id" is 0, "iss" is 6 and "jti" is 12. Adding or
     * moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer_id", "location_id",
        "user_name", "brand_id", "location_group_uuid", "account_name", "iss", "sub", "aud", "exp",
        "nbf", "iat", "jti")

    /**
     * Serves the nine keys whose property must not be null, but a JSON null can still come back
     * from it as null; the explicit check after each read is what enforces the rule.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "customerId")

    /**
     * Used for user_name, brand_id, iat and jti, whose values are stored as read, so an absent key
     * and a JSON null both leave the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userName")

    public override fun fromJson(reader: JsonReader): BookerJwtPayload {
        var customerId: String? = null
        var locationId: String? = null
        var userName: String? = null
        var brandId: String? = null
        var locationGroupUuid: String? = null
        var accountName: String? = null
        var issuer: String? = null
        var subject: String? = null
        var audience: String? = null
        var expiresAt: String? = null
        var notBefore: String? = null
        var issuedAt: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    customerId = stringAdapter.fromJson(reader)
                    if (customerId == null) {
                        // A key present with a JSON null fails here, and the error names both the
                        // property and the JSON key; an absent key is caught later by
                        // missingProperty.
                        throw Util.unexpectedNull("customerId", "customer_id", reader)
                    }
                }

                1 -> {
                    locationId = stringAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "location_id", reader)
                    }
                }

                2 -> userName = nullableStringAdapter.fromJson(reader)
                3 -> brandId = nullableStringAdapter.fromJson(reader)
                4 -> {
                    locationGroupUuid = stringAdapter.fromJson(reader)
                    if (locationGroupUuid == null) {
                        throw Util.unexpectedNull("locationGroupUuid", "location_group_uuid",
                            reader)
                    }
                }

                5 -> {
                    accountName = stringAdapter.fromJson(reader)
                    if (accountName == null) {
                        throw Util.unexpectedNull("accountName", "account_name", reader)
                    }
                }

                6 -> {
                    issuer = stringAdapter.fromJson(reader)
                    if (issuer == null) {
                        throw Util.unexpectedNull("issuer", "iss", reader)
                    }
                }

                7 -> {
                    subject = stringAdapter.fromJson(reader)
                    if (subject == null) {
                        throw Util.unexpectedNull("subject", "sub", reader)
                    }
                }

                8 -> {
                    audience = stringAdapter.fromJson(reader)
                    if (audience == null) {
                        throw Util.unexpectedNull("audience", "aud", reader)
                    }
                }

                9 -> {
                    // The String adapter reads through nextString, which also accepts JSON
                    // numbers, so "exp": 42 is stored as the string "42".
                    expiresAt = stringAdapter.fromJson(reader)
                    if (expiresAt == null) {
                        throw Util.unexpectedNull("expiresAt", "exp", reader)
                    }
                }

                10 -> {
                    notBefore = stringAdapter.fromJson(reader)
                    if (notBefore == null) {
                        throw Util.unexpectedNull("notBefore", "nbf", reader)
                    }
                }

                11 -> issuedAt = nullableStringAdapter.fromJson(reader)
                12 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key is dropped together with its whole value, nested objects
                    // and arrays included; skipping only the name would leave the value to be read
                    // as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so every key has been seen; duplicate keys are not rejected, and
        // the last value read for a key wins.
        if (customerId == null) {
            throw Util.missingProperty("customerId", "customer_id", reader)
        }
        if (locationId == null) {
            throw Util.missingProperty("locationId", "location_id", reader)
        }
        if (locationGroupUuid == null) {
            throw Util.missingProperty("locationGroupUuid", "location_group_uuid", reader)
        }
        if (accountName == null) {
            throw Util.missingProperty("accountName", "account_name", reader)
        }
        if (issuer == null) {
            throw Util.missingProperty("issuer", "iss", reader)
        }
        if (subject == null) {
            throw Util.missingProperty("subject", "sub", reader)
        }
        if (audience == null) {
            throw Util.missingProperty("audience", "aud", reader)
        }
        if (expiresAt == null) {
            throw Util.missingProperty("expiresAt", "exp", reader)
        }
        if (notBefore == null) {
            throw Util.missingProperty("notBefore", "nbf", reader)
        }
        return BookerJwtPayload(
            customerId = customerId,
            locationId = locationId,
            userName = userName,
            brandId = brandId,
            locationGroupUuid = locationGroupUuid,
            accountName = accountName,
            issuer = issuer,
            subject = subject,
            audience = audience,
            expiresAt = expiresAt,
            notBefore = notBefore,
            issuedAt = issuedAt,
            id = id,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: BookerJwtPayload?) {
        if (value == null) {
            // A null payload is refused rather than written as JSON null; the message points to
            // nullSafe() for callers that need null written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer_id")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("location_id")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("user_name")
        // The key is always named, but whether a null userName appears as "user_name": null or is
        // left out depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("brand_id")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("location_group_uuid")
        stringAdapter.toJson(writer, value.locationGroupUuid)
        writer.name("account_name")
        stringAdapter.toJson(writer, value.accountName)
        writer.name("iss")
        stringAdapter.toJson(writer, value.issuer)
        writer.name("sub")
        stringAdapter.toJson(writer, value.subject)
        writer.name("aud")
        stringAdapter.toJson(writer, value.audience)
        writer.name("exp")
        stringAdapter.toJson(writer, value.expiresAt)
        writer.name("nbf")
        stringAdapter.toJson(writer, value.notBefore)
        writer.name("iat")
        nullableStringAdapter.toJson(writer, value.issuedAt)
        writer.name("jti")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
