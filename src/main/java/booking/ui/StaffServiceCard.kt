package booking.ui

import android.widget.Button
import android.widget.TextView
import app.staff.presentation.StaffPricingOptionView

/** Binds a staff member's service row like any service card. */
fun bindServiceCard(
    option: StaffPricingOptionView,
    serviceName: TextView,
    serviceDetails: TextView,
    bookButton: Button,
    onBookClicked: (Long, String?) -> Unit
) = option.card.bindServiceCard(serviceName, serviceDetails, bookButton, onBookClicked)
