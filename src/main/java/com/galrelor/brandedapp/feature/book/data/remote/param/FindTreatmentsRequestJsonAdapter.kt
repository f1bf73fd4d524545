/*
 * Converts a FindTreatmentsRequest to and from a JSON object keyed by the capitalized names in
 * options, such as LocationID and SortBy. fromJson reads values into locals and records in mask0
 * which optional keys appeared. If every optional key appeared, it calls the constructor directly.
 * Otherwise it builds the object through a defaults constructor, which it finds by reflection once
 * and caches in constructorRef. toJson writes all eighteen keys in a fixed order. Both directions
 * use the per-type adapters taken from the Moshi instance at construction.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindTreatmentsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FindTreatmentsRequest>() {
  @Volatile
  private var constructorRef: Constructor<FindTreatmentsRequest>? = null

  /**
   * Each branch just reassigns its local, so a key that appears twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): FindTreatmentsRequest {
    // This is a primitive so it can be passed to the constructor. When UsePaging is absent, this
    // false is ignored: its mask bit stays set, so the declared default is used.
    var usePaging: Boolean = false
    reader.beginObject()
    // Each bit stays set while its parameter is absent, so the defaults constructor fills it in.
    var mask0 = -1
    var locationId: Int? = null
    var employeeId: Int? = null
    var roomId: Int? = null
    var brandId: Int? = null
    var categoryId: Int? = null
    var subCategoryId: Int? = null
    var pageNumber: Int? = null
    var pageSize: Int? = null
    var sortBy: List<com.galrelor.brandedapp.core.data.remote.SortBy>? = null
    var allowOnGiftCertificateSale: Boolean? = null
    var excludeClassesAndWorkshops: Boolean? = null
    var onlyClassesAndWorkshops: Boolean? = null
    var skipLoadingRoomsAndEmployees: Boolean? = null
    var excludeCoupleServices: Boolean? = null
    var excludeMembersOnly: Boolean? = null
    var includeEmployeeTreatment: Boolean? = null
    var durationTypeId: Int? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name, so each branch
      // number must match the order of the names in options.
      when (reader.selectName(options)) {
        // LocationID has no default and clears no bit. A JSON null fails here, and a missing key
        // fails with missingProperty after the loop.
        0 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LocationID",
            "LocationID", reader)
        1 -> {
          employeeId = nullableIntAdapter.fromJson(reader)
          // Bit n belongs to constructor parameter n, so EmployeeID, the second parameter, clears
          // 0x2. The bit is cleared even when the value is JSON null, because the mask records
          // presence, not non-null values.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          roomId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          brandId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          categoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          subCategoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // An explicit null for UsePaging is rejected instead of replaced by the default. Only an
          // absent key falls back to it.
          usePaging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UsePaging",
              "UsePaging", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          pageNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          sortBy = nullableListOfSortByAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          allowOnGiftCertificateSale = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          excludeClassesAndWorkshops = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          onlyClassesAndWorkshops = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          skipLoadingRoomsAndEmployees = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          excludeCoupleServices = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          excludeMembersOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          includeEmployeeTreatment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          durationTypeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included, so reading
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc0001 is -1 with bits 1 to 17 cleared, because bit 0 and bits 18 to 31 are never
    // touched. For example, if only PageSize is absent, bit 8 (0x100) stays set, mask0 is
    // 0xfffc0101, and the reflective path below runs.
    if (mask0 == 0xfffc0001.toInt()) {
      // All optional parameters were present.
      return FindTreatmentsRequest(
          locationId = locationId ?: throw Util.missingProperty("LocationID", "LocationID", reader),
          employeeId = employeeId,
          roomId = roomId,
          brandId = brandId,
          categoryId = categoryId,
          subCategoryId = subCategoryId,
          usePaging = usePaging,
          pageNumber = pageNumber,
          pageSize = pageSize,
          sortBy = sortBy,
          allowOnGiftCertificateSale = allowOnGiftCertificateSale,
          excludeClassesAndWorkshops = excludeClassesAndWorkshops,
          onlyClassesAndWorkshops = onlyClassesAndWorkshops,
          skipLoadingRoomsAndEmployees = skipLoadingRoomsAndEmployees,
          excludeCoupleServices = excludeCoupleServices,
          excludeMembersOnly = excludeMembersOnly,
          includeEmployeeTreatment = includeEmployeeTreatment,
          durationTypeId = durationTypeId
      )
    }
    // The type list must follow the constructor's parameters in order: primitive for the non-null
    // Int and Boolean, boxed for the nullable ones, then the int mask and the marker class. Any
    // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<FindTreatmentsRequest> = this.constructorRef
        ?: FindTreatmentsRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            List::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask0 passed, every parameter whose bit is still set gets its declared default in place
    // of the null or false placeholder.
    return localConstructor.newInstance(
        locationId ?: throw Util.missingProperty("LocationID", "LocationID", reader),
        employeeId,
        roomId,
        brandId,
        categoryId,
        subCategoryId,
        usePaging,
        pageNumber,
        pageSize,
        sortBy,
        allowOnGiftCertificateSale,
        excludeClassesAndWorkshops,
        onlyClassesAndWorkshops,
        skipLoadingRoomsAndEmployees,
        excludeCoupleServices,
        excludeMembersOnly,
        includeEmployeeTreatment,
        durationTypeId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every key is written whether or not its value is null. The writer's serializeNulls setting
   * decides whether null values are emitted or dropped.
   */
  public override fun toJson(writer: JsonWriter, value: FindTreatmentsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LocationID")
    intAdapter.toJson(writer, value.locationId)
    writer.name("EmployeeID")
    nullableIntAdapter.toJson(writer, value.employeeId)
    writer.name("RoomID")
    nullableIntAdapter.toJson(writer, value.roomId)
    writer.name("BrandID")
    nullableIntAdapter.toJson(writer, value.brandId)
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value.categoryId)
    writer.name("SubCategoryID")
    nullableIntAdapter.toJson(writer, value.subCategoryId)
    writer.name("UsePaging")
    booleanAdapter.toJson(writer, value.usePaging)
    writer.name("PageNumber")
    nullableIntAdapter.toJson(writer, value.pageNumber)
    writer.name("PageSize")
    nullableIntAdapter.toJson(writer, value.pageSize)
    writer.name("SortBy")
    nullableListOfSortByAdapter.toJson(writer, value.sortBy)
    writer.name("AllowOnGiftCertificateSale")
    nullableBooleanAdapter.toJson(writer, value.allowOnGiftCertificateSale)
    writer.name("ExcludeClassesAndWorkshops")
    nullableBooleanAdapter.toJson(writer, value.excludeClassesAndWorkshops)
    writer.name("OnlyClassesAndWorkshops")
    nullableBooleanAdapter.toJson(writer, value.onlyClassesAndWorkshops)
    writer.name("SkipLoadingRoomsAndEmployees")
    nullableBooleanAdapter.toJson(writer, value.skipLoadingRoomsAndEmployees)
    writer.name("ExcludeCoupleServices")
    nullableBooleanAdapter.toJson(writer, value.excludeCoupleServices)
    writer.name("ExcludeMembersOnly")
    nullableBooleanAdapter.toJson(writer, value.excludeMembersOnly)
    writer.name("IncludeEmployeeTreatment")
    nullableBooleanAdapter.toJson(writer, value.includeEmployeeTreatment)
    writer.name("DurationTypeID")
    nullableIntAdapter.toJson(writer, value.durationTypeId)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
   * 21 for FindTreatmentsRequest, and one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FindTreatmentsRequest").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("LocationID",
      "EmployeeID",
      "RoomID",
      "BrandID",
      "CategoryID",
      "SubCategoryID",
      "UsePaging",
      "PageNumber",
      "PageSize",
      "SortBy",
      "AllowOnGiftCertificateSale",
      "ExcludeClassesAndWorkshops",
      "OnlyClassesAndWorkshops",
      "SkipLoadingRoomsAndEmployees",
      "ExcludeCoupleServices",
      "ExcludeMembersOnly",
      "IncludeEmployeeTreatment",
      "DurationTypeID")

  /**
   * The last argument names the property for Moshi's lookup errors. The two non-null properties
   * use intAdapter and booleanAdapter, while each nullable adapter is shared by every property of
   * its type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "LocationID")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "EmployeeID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "UsePaging")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can pick the adapter for SortBy
   * elements.
   */
  private val nullableListOfSortByAdapter: JsonAdapter<List<com.galrelor.brandedapp.core.data.remote.SortBy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      com.galrelor.brandedapp.core.data.remote.SortBy::class.java), emptySet(), "SortBy")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "AllowOnGiftCertificateSale")
}
