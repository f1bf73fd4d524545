/*
 * Reads and writes MenuGroupItem JSON through Moshi, passing each value to the int,
 * nullable-string and long adapters fetched at construction. fromJson walks the object once and
 * records in a bit mask which of the five keys it saw. It then calls the plain constructor when
 * all five were present, or else a cached defaults-aware constructor so that missing keys take the
 * class defaults. toJson always writes the five keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuGroupItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MenuGroupItem>() {

    /**
     * selectName returns the index of a name in this list, so the order here must match the
     * branches in fromJson; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ServiceId",
            "MenuActionType",
            "Id",
            "Name",
            "Position")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "ServiceId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "MenuActionType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "Position")

    // Cached constructor that fills in default values for absent properties.
    @Volatile
    private var constructorRef: Constructor<MenuGroupItem>? = null

    override fun fromJson(reader: JsonReader): MenuGroupItem {
        var serviceId: Int = 0
        var menuActionType: String? = null
        var id: Int = 0
        var name: String? = null
        var position: Long = 0
        // Each property read from the JSON clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null Int property fails here rather than falling back
                    // to the default.
                    serviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ServiceId", "ServiceId", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    menuActionType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id",
                            reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    position = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Position",
                            "Position", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1f covers the five property bits, and if all are cleared every key was present. For
        // example, JSON with only Id and Name leaves the mask at ~0xC, so the reflective path runs
        // with the ServiceId, MenuActionType and Position bits still set.
        if (mask == 0x1f.inv()) {
            return MenuGroupItem(
                    ServiceId = serviceId,
                    MenuActionType = menuActionType,
                    Id = id,
                    Name = name,
                    Position = position
            )
        }
        // The defaults-aware constructor takes the five properties, an int mask and a marker; it
        // is looked up by reflection once and then cached.
        val localConstructor: Constructor<MenuGroupItem> = this.constructorRef
                ?: MenuGroupItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set mask bits make the constructor ignore the passed value and use the declared default,
        // so in the Id-and-Name example ServiceId becomes 0, MenuActionType null and Position 0.
        return localConstructor.newInstance(serviceId, menuActionType, id, name, position, mask,
                /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value: MenuGroupItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ServiceId")
        intAdapter.toJson(writer, value.ServiceId)
        writer.name("MenuActionType")
        nullableStringAdapter.toJson(writer, value.MenuActionType)
        writer.name("Id")
        intAdapter.toJson(writer, value.Id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.Name)
        writer.name("Position")
        longAdapter.toJson(writer, value.Position)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the exact length of the text: 21 prefix characters, 13 for MenuGroupItem
        // and the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("MenuGroupItem").append(')')
        }
    }
}
