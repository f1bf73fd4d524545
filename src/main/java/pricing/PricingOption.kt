package pricing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.entity.PricingEntityBase
import app.pricing.cache.CachedPricingOptionCategory

/**
 * A cached row of the `staff_pricing_option` table: a pricing option as one staff member offers it
 * at one location, keyed by its menu item, staff member and location. Deleting its category
 * deletes it.
 */
@Entity(
    tableName = "staff_pricing_option",
    primaryKeys = ["menu_group_item_id", "staff_id", "location_id"],
    foreignKeys = [ForeignKey(
        entity = CachedPricingOptionCategory::class,
        parentColumns = ["category_id"],
        childColumns = ["f_category_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("f_category_id")]
)
data class PricingOption(
    @ColumnInfo(name = "pricing_option_id") val pricingOptionId: Long,
    @ColumnInfo(name = "menu_group_item_id") val menuGroupItemId: Long,
    @ColumnInfo(name = "staff_id") val staffId: Long,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "price") val price: String,
    @ColumnInfo(name = "currency") val currency: String,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "f_category_id") val categoryId: Long,
    @ColumnInfo(name = "bookable_online") val isBookableOnline: Boolean,
    @ColumnInfo(name = "pricing_option_position") val position: Long,
    @ColumnInfo(name = "menu_action_type") val menuActionType: String?
) : PricingEntityBase()
