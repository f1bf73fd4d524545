package app.staff.mapper

import app.booking.views.BookPricingOptionView
import app.booking.views.DurationView
import app.booking.views.PricingView
import app.staff.Treatment2
import app.staff.presentation.StaffPricingOptionView

/** A service as the staff member offers it: one duration and one price. */
object StaffPricingOptionMapper {
    fun map(item: Treatment2): StaffPricingOptionView = StaffPricingOptionView(
        BookPricingOptionView(
            item.id,
            item.name,
            DurationView.SingleDurationView(item.duration),
            PricingView.SinglePricingView(item.price),
            item.menuActionType
        )
    )
}
