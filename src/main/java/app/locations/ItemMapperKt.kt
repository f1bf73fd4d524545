/*
 * The list item's id is the full name's hashCode widened to Long.
 */
package app.locations

import app.location.model.StateEntity
import app.view2.CategoryLocationView

fun StateEntity.toListItem(): CategoryLocationView =
    CategoryLocationView(this.fullName.hashCode().toLong(), this.fullName)
