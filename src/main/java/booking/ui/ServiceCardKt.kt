/*
 * Binds a pricing option to a service card's views and builds the card model from a catalog
 * pricing option. The book button label follows the option's menu action type, and its debounced
 * click hands the option id and raw action type to the caller.
 */
package booking.ui

import android.widget.Button
import android.widget.TextView
import app.booking.views.BookPricingOption
import app.booking.views.BookPricingOptionView
import app.booking.views.DurationView
import app.booking.views.PricingView
import app.view.setDebouncedClickListener
import booking.catalog.PricingOptionEntity
import com.galrelor.branded.suekolves1.R

internal fun BookPricingOption.bindServiceCard(
    serviceName: TextView,
    serviceDetails: TextView,
    bookButton: Button,
    onBookClicked: (Long, String?) -> Unit
) {

    serviceName.text = itemName

    with(serviceDetails) {
        text = context.getString(
            R.string.pricing_option_length_price,
            duration.describe(context),
            price.describe(context)
        )
    }

    with(bookButton) {
        text = menuActionType
        // The button label depends on the option's menu action type
        text = when {
            menuActionType.equals("call", ignoreCase = true) -> context.getString(R.string.appointment_call_to_book)
            menuActionType.equals("book", ignoreCase = true) -> context.getString(R.string.book_an_appointment)
            // Matching ignores case, and any other value falls back to the book label.
            menuActionType.equals("request", ignoreCase = true) -> context.getString(R.string.pricing_option_request_to_book)
            else -> context.getString(R.string.book_an_appointment)
        }
        setDebouncedClickListener {
            // Taps within a second of any debounced click are dropped.
            onBookClicked(pricingOptionId, menuActionType)
        }
    }
}

internal fun PricingOptionEntity.toCardModel(): BookPricingOptionView {

    // Equal bounds give a single value, so 45 and 45 stays single while 30 and 60 gives a range;
    // price follows the same rule.
    val duration =
        if (minimumDuration == maximumDuration) DurationView.SingleDurationView(minimumDuration)
        else DurationView.RangeDurationView(minimumDuration, maximumDuration)

    val price =
        if (minimumPrice == maximumPrice) PricingView.SinglePricingView(minimumPrice)
        else PricingView.RangePricingView(minimumPrice, maximumPrice)

    return BookPricingOptionView(id, name, duration, price, menuActionType)
}
