package location.group

import entity.LocationGroupEntity
import ij.s_2
import model.LocationGroupId
import model.LocationGroupItem
import model.LocationGroupType

/**
 * Entities without a logo URL or description map to null; the entity matching locationGroupUuid
 * becomes the brand.
 */
internal fun LocationGroupEntity.toLocationGroupItem(locationGroupUuid: String) =
    if (this.logoUrl != null && this.description != null) {
        LocationGroupItem(
            LocationGroupId(
                this.uuid,
                if (this.uuid == locationGroupUuid) LocationGroupType.BRAND else LocationGroupType.LOCATION
            ),
            this.name,
            s_2.l.d(this.logoUrl),
            this.description
        )
    } else {
        null
    }
