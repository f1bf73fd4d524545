package app.social.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.social.model.OwnerType
import app.social.model.SocialAccount
import app.social.model.SocialAccountOwner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A cached social account, kept per source (brand id or location account name) in server order.
 */
@Entity(tableName = "social_media", primaryKeys = ["source_id", "name"])
data class SocialMediaAccountEntity(
    @ColumnInfo(name = "source_id") val sourceId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "link") val link: String?,
    @ColumnInfo(name = "handle") val handle: String?,
    @ColumnInfo(name = "rank") val rank: Int,
    @ColumnInfo(name = "timestamp") val timestamp: Long
)

/**
 * The source is the brand when its id is the brand id, else a location.
 */
fun SocialMediaAccountEntity.toSocialAccount(brandId: String): SocialAccount? = SocialAccount(
    SocialAccountOwner(sourceId, if (sourceId == brandId) OwnerType.BRAND else OwnerType.LOCATION),
    name,
    link?.toHttpUrlOrNull(),
    handle.orEmpty()
)
