/*
 * Converts a stored location group entity into a display item and tags it as a brand or a plain
 * location group.
 */
package location.group

import entity.LocationGroupEntity
import okhttp3.HttpUrl.Companion.toHttpUrl
import model.LocationGroupId
import model.LocationGroupItem
import model.LocationGroupType

internal fun LocationGroupEntity.toLocationGroupItem(locationGroupUuid: String) =
    if (this.logoUrl != null && this.description != null) {
        LocationGroupItem(
            LocationGroupId(
                this.uuid,
                if (this.uuid == locationGroupUuid) LocationGroupType.BRAND else LocationGroupType.LOCATION
            ),
            this.name,
            this.logoUrl.toHttpUrl(),
            this.description
        )
    } else {
        null
    }
