package app.staff.presentation

import app.booking.views.BookPricingOptionView
import app.common.section.SectionItemFactory

/** A row of a staff member's services: the service card it shows. */
class StaffPricingOptionView internal constructor(
    internal val card: BookPricingOptionView
) : SectionItemFactory
