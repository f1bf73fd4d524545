/*
 * Formats a price, or a min–max price range, as display text through formatCurrency.
 */
package app.booking.views

import android.content.Context
import app.model.PriceEntity
import com.galrelor.branded.suekolves1.R
import currency.formatCurrency

internal sealed class PricingView {

    data class SinglePricingView(private val price: PriceEntity) : PricingView() {
        override fun describe(context: Context): String {
            // The context is not used here; only the range variant needs it for its resource
            // string.
            return price.formatCurrency()
        }
    }

    data class RangePricingView(
        private val minimumPrice: PriceEntity,
        private val maximumPrice: PriceEntity
    ) : PricingView() {
        override fun describe(context: Context): String {
            // Both prices are formatted separately, then combined by the price_range resource.
            return context.getString(
                R.string.price_range,
                minimumPrice.formatCurrency(),
                maximumPrice.formatCurrency()
            )
        }
    }

    abstract fun describe(context: Context): String
}
