package app.mapping2

import booking.catalog.CategoryOptionEntity
import com.galrelor.brandedapp.core.data.remote.LookupOption
import menu.MenuGroupEntity

//region [Mapping]
fun LookupOption.toLocationItem(locationId: Long) = CategoryOptionEntity(id?.toLong() ?: -1, locationId, name.orEmpty(), 1)
//endregion

fun MenuGroupEntity.toLocationItem(locationId: Long) = CategoryOptionEntity(id.toLong(), locationId, name, position)
