/*
 * Reads and writes MenuItemType as a JSON object of seven keys, with LocationId going through a
 * boxed integer adapter and the six flags through one shared boolean adapter. fromJson fills local
 * variables as keys arrive in any order and builds the object at the end; toJson writes the keys
 * in a fixed order.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MenuItemTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemType>() {
    /**
     * Each name's index is its branch number in fromJson, so reordering or inserting a name means
     * renumbering the when branches; for example, Series is 3 and fills series.
     */
    private val options = JsonReader.Options.of(
        "LocationId",
        "Services",
        "Products",
        "Series",
        "GiftCertificates",
        "Memberships",
        "Packages",
    )
    /**
     * javaObjectType selects the boxed Integer adapter, which reads JSON null as null; a number
     * with a fraction or one outside Int range makes the read throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "LocationId")
    /**
     * This single adapter serves all six flags, and a non-boolean value such as a string makes the
     * read throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Services")

    override fun toString() = "GeneratedJsonAdapter(MenuItemType)"

    override fun fromJson(reader: JsonReader): MenuItemType {
        var locationId: Int? = null
        var services: Boolean? = null
        var products: Boolean? = null
        var series: Boolean? = null
        var giftCertificates: Boolean? = null
        var memberships: Boolean? = null
        var packages: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key (-1) is skipped along with its value, and a key seen twice keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> locationId = nullableIntAdapter.fromJson(reader)
                1 -> services = nullableBooleanAdapter.fromJson(reader)
                2 -> products = nullableBooleanAdapter.fromJson(reader)
                3 -> series = nullableBooleanAdapter.fromJson(reader)
                4 -> giftCertificates = nullableBooleanAdapter.fromJson(reader)
                5 -> memberships = nullableBooleanAdapter.fromJson(reader)
                6 -> packages = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MenuItemType(locationId, services, products, series, giftCertificates, memberships, packages)
    }

    override fun toJson(writer: JsonWriter, value: MenuItemType?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All seven names are written each time, but for a null property the writer drops the name
        // unless it serializes nulls.
        writer.beginObject()
        writer.name("LocationId")
        nullableIntAdapter.toJson(writer, value.LocationId)
        writer.name("Services")
        nullableBooleanAdapter.toJson(writer, value.Services)
        writer.name("Products")
        nullableBooleanAdapter.toJson(writer, value.Products)
        writer.name("Series")
        nullableBooleanAdapter.toJson(writer, value.Series)
        writer.name("GiftCertificates")
        nullableBooleanAdapter.toJson(writer, value.GiftCertificates)
        writer.name("Memberships")
        nullableBooleanAdapter.toJson(writer, value.Memberships)
        writer.name("Packages")
        nullableBooleanAdapter.toJson(writer, value.Packages)
        writer.endObject()
    }
}
