/*
 * Turns location group items back into entities for caching, using each item's list position as
 * its rank.
 */
package location.group

import entity.LocationGroupEntity
import model.LocationGroupItem

internal fun List<LocationGroupItem>.toCacheParams(locationGroupUuid: String) =
    if (isEmpty()) {
        // An empty list still stores one placeholder row with rank -1 and a null logo and
        // description, which toLocationGroupItem maps back to null.
        listOf(LocationGroupEntity(locationGroupUuid, "", null, null, -1))
    } else {
        mapIndexed { index, item -> item.toCacheParam(index) }
    }

internal fun LocationGroupItem.toCacheParam(rank: Int) =
    LocationGroupEntity(
        this.id.value,
        this.name,
        this.logoUrl.toString(),
        this.groupDescription,
        rank
    )
