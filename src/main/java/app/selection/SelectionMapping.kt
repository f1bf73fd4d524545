package app.selection

import android.content.Context
import app.tallelia.TalleLiaView
import menu.MenuGroupEntity

/**
 * Copies each field of a menu group entity into a TalleLiaView one-for-one. It also attaches the
 * caller's selection callback, which is invoked with a Context.
 */
fun MenuGroupEntity.toTalleLiaView(
    selectionAction: (context: Context) -> Unit
) : TalleLiaView {
    return TalleLiaView(
        id = this.id,
        name = this.name,
        title = this.title,
        position = this.position,
        description = this.description,
        iconType = this.iconType,
        sectionId = this.sectionId,
        selectionAction = selectionAction
    )
}
