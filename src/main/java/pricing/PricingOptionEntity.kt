package pricing

import androidx.room.Embedded
import androidx.room.Relation
import app.pricing.cache.CachedPricingOptionCategory

/**
 * A staff pricing option row joined with the pricing_option_category rows its f_category_id names.
 */
class PricingOptionEntity {

    @Embedded
    lateinit var option: PricingOption

    @Relation(parentColumn = "f_category_id", entityColumn = "category_id")
    lateinit var options: List<CachedPricingOptionCategory>
}
