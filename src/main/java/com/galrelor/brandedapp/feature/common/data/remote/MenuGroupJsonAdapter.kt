/*
 * Reads and writes MenuGroup JSON through Moshi, including the nested item list. fromJson collects
 * each key into nullable locals. After closing the object it fails with missingProperty if Id,
 * Name, Position or SectionId never appeared. Only MenuGroupItems has a default, so the mask
 * tracks just its bit and chooses between the plain constructor and a cached defaults-aware one.
 * toJson writes all eight keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuGroup>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name", "Title", "Position", "Description",
            "IconType", "SectionId", "MenuGroupItems")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "Id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "Name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "Position")

    /**
     * Built from a parameterized List<MenuGroupItem> type, so Moshi returns an adapter for the
     * whole list rather than for a single item.
     */
    private val listOfMenuGroupItemAdapter: JsonAdapter<List<MenuGroupItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MenuGroupItem::class.java),
            emptySet(), "MenuGroupItems")

    // Cached constructor that fills in default values for absent properties.
    @Volatile
    private var constructorRef: Constructor<MenuGroup>? = null

    override fun fromJson(reader: JsonReader): MenuGroup {
        // Locals are nullable even for non-null properties so that null means the key was never
        // seen; the required checks run after endObject.
        var id: Int? = null
        var name: String? = null
        var title: String? = null
        var position: Long? = null
        var description: String? = null
        var iconType: String? = null
        var sectionId: String? = null
        var menuGroupItems: List<MenuGroupItem>? = null
        // Reading the defaulted MenuGroupItems property clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for Id is rejected here as unexpected, which differs from a
                    // missing key, reported later by missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name",
                            "Name", reader)
                }
                2 -> {
                    // Title, Description and IconType accept explicit nulls and may also be
                    // absent, leaving null.
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    position = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Position",
                            "Position", reader)
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    iconType = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    sectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "SectionId", "SectionId", reader)
                }
                7 -> {
                    menuGroupItems = listOfMenuGroupItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("MenuGroupItems", "MenuGroupItems", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If MenuGroupItems was read, the mask is exactly ~0x80 and every value can go to the
        // primary constructor; otherwise bit 0x80 is still set.
        if (mask == 0x80.inv()) {
            return MenuGroup(
                Id = id ?: throw Util.missingProperty("Id", "Id", reader),
                Name = name ?: throw Util.missingProperty("Name", "Name", reader),
                Title = title,
                Position = position ?: throw Util.missingProperty("Position", "Position", reader),
                Description = description,
                IconType = iconType,
                SectionId = sectionId ?: throw Util.missingProperty("SectionId", "SectionId", reader),
                MenuGroupItems = menuGroupItems as List<MenuGroupItem>
            )
        }
        // Reflective lookup of the defaults-aware constructor (eight properties, the int mask and
        // a marker), cached after the first call.
        val localConstructor: Constructor<MenuGroup> = this.constructorRef
                ?: MenuGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Example: a group without MenuGroupItems passes null for that parameter with mask -1, and
        // bit 0x80 makes the constructor use listOf() instead. Required properties are checked
        // while the arguments are built, so a missing SectionId throws before construction.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("Id", "Id", reader),
            name ?: throw Util.missingProperty("Name", "Name", reader),
            title,
            position ?: throw Util.missingProperty("Position", "Position", reader),
            description,
            iconType,
            sectionId ?: throw Util.missingProperty("SectionId", "SectionId", reader),
            menuGroupItems,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every key, including null Title, Description and IconType values, through the same
     * adapters that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: MenuGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        intAdapter.toJson(writer, value.Id)
        writer.name("Name")
        stringAdapter.toJson(writer, value.Name)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, value.Title)
        writer.name("Position")
        longAdapter.toJson(writer, value.Position)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.name("IconType")
        nullableStringAdapter.toJson(writer, value.IconType)
        writer.name("SectionId")
        stringAdapter.toJson(writer, value.SectionId)
        writer.name("MenuGroupItems")
        listOfMenuGroupItemAdapter.toJson(writer, value.MenuGroupItems)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 matches the text exactly: 21 prefix characters, 9 for MenuGroup and the
        // closing parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("MenuGroup").append(')')
        }
    }
}
