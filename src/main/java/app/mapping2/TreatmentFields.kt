/*
 * Read-only extension properties that pass fields of the API response classes through unchanged,
 * null wherever the response left them out. There is also a function that turns an amount and a
 * currency code into a price entity by way of the imported toPriceFromDouble.
 */
package app.mapping2

import app.model.PriceEntity
import app.model.toPriceFromDouble as toPrice
import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment

// The API's treatment fields (named as in its JSON) under the names the mappers read.

val Treatment.treatmentId: Int? get() = ID
val Treatment.name: String? get() = Name
val Treatment.description: String? get() = Description
val Treatment.treatmentDuration: Double? get() = TreatmentDuration
val Treatment.price: Price? get() = Price
val Treatment.employeeTreatments: List<EmployeeTreatment>? get() = EmployeeTreatments
val Treatment.category: LookupOption? get() = Category
val Treatment.subCategory: LookupOption? get() = SubCategory
val Treatment.allowCustomersToBookOnline: Boolean? get() = AllowCustomersToBookOnline

/**
 * An employee treatment carries its own price and duration fields, read separately from the
 * treatment's.
 */
val EmployeeTreatment.requestedPrice: Double? get() = RequestedPrice
val EmployeeTreatment.totalDuration: Double? get() = TotalDuration

val TreatmentsResponse.totalCount: Int? get() = totalResultsCount

/** The amount in the given currency, as a price. */
fun toPriceFromDouble(amount: Double, currencyCode: String): PriceEntity = amount.toPrice(currencyCode)
