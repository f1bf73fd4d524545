/*
 * Converts CreateAccountRequest to and from JSON with Moshi, using three shared adapters for
 * strings, booleans and ints across the nine keys. fromJson reads each known key into a local and
 * skips unknown ones. Only the last two keys have defaults, so the mask tracks just those. When
 * both are present, the normal constructor is used. Otherwise a cached default-arguments
 * constructor, found by reflection, lets absent flags become true. toJson always writes every key,
 * including nulls, in a fixed order.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CreateAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateAccountRequest>() {

    /**
     * The position of each name is the index that selectName returns, so this list and the when
     * branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FirstName",
        "LastName",
        "Email",
        "Password",
        "CellPhone",
        "AllowReceivePromotionalEmails",
        "LocationID",
        "AllowReceiveEmails",
        "AllowReceiveSMS",
    )

    /**
     * One nullable adapter serves all five string fields. The field name passed here only labels
     * this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "FirstName"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "AllowReceivePromotionalEmails"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "LocationID"
    )

    /**
     * Cached after the first slow-path call. A race between threads repeats the lookup but stores
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateAccountRequest>? = null

    /**
     * Every field is nullable, so an explicit JSON null is stored as null and no key is required.
     * An empty object still produces an instance.
     */
    override fun fromJson(reader: JsonReader): CreateAccountRequest {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var password: String? = null
        var cellPhone: String? = null
        var allowReceivePromotionalEmails: Boolean? = null
        var locationId: Int? = null
        var allowReceiveEmails: Boolean? = null
        var allowReceiveSMS: Boolean? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Parameters without defaults stay null when their key is absent and need no mask
                // bit.
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                3 -> password = nullableStringAdapter.fromJson(reader)
                4 -> cellPhone = nullableStringAdapter.fromJson(reader)
                5 -> allowReceivePromotionalEmails = nullableBooleanAdapter.fromJson(reader)
                6 -> locationId = nullableIntAdapter.fromJson(reader)
                7 -> {
                    allowReceiveEmails = nullableBooleanAdapter.fromJson(reader)
                    // Bit 7 is the eighth parameter, AllowReceiveEmails. Clearing it keeps a JSON
                    // null as null instead of the default true.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    allowReceiveSMS = nullableBooleanAdapter.fromJson(reader)
                    // Bit 8 is the ninth parameter, AllowReceiveSMS.
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x180 covers bits 7 and 8, so this holds only when both consent keys were present and no
        // defaults are needed.
        if (mask == 0x180.inv()) {
            return CreateAccountRequest(
                firstName,
                lastName,
                email,
                password,
                cellPhone,
                allowReceivePromotionalEmails,
                locationId,
                allowReceiveEmails,
                allowReceiveSMS
            )
        }
        // Absent fields are filled in by the synthetic default-arguments constructor
        val localConstructor = this.constructorRef ?: CreateAccountRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: for the input {"AllowReceiveSMS": false}, the mask is 0x100.inv(). Bit 7 stays
        // set, so AllowReceiveEmails becomes true, AllowReceiveSMS stays false, and the other
        // fields are null. The final null fills the marker parameter.
        return localConstructor.newInstance(
            firstName,
            lastName,
            email,
            password,
            cellPhone,
            allowReceivePromotionalEmails,
            locationId,
            allowReceiveEmails,
            allowReceiveSMS,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateAccountRequest?) {
        // A null value cannot be written directly. Wrap this adapter in nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, value_.FirstName)
        writer.name("LastName")
        nullableStringAdapter.toJson(writer, value_.LastName)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.Email)
        writer.name("Password")
        nullableStringAdapter.toJson(writer, value_.Password)
        writer.name("CellPhone")
        nullableStringAdapter.toJson(writer, value_.CellPhone)
        writer.name("AllowReceivePromotionalEmails")
        nullableBooleanAdapter.toJson(writer, value_.AllowReceivePromotionalEmails)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value_.LocationID)
        writer.name("AllowReceiveEmails")
        nullableBooleanAdapter.toJson(writer, value_.AllowReceiveEmails)
        writer.name("AllowReceiveSMS")
        nullableBooleanAdapter.toJson(writer, value_.AllowReceiveSMS)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateAccountRequest)"
    }
}
