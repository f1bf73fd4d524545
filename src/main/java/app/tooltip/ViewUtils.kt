package app.tooltip

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Attach a new id to a view if it does not have one.
 */
internal val View.idOrGenerate: Int
    get() = id.takeIf { it > -1 } ?: ViewCompat.generateViewId().also {
        // Ids of 0 or more are kept. A negative id such as View.NO_ID gets a generated one, stored
        // so later reads return it.
        this.id = it
    }

/**
 * Find an ancestor that matching the passed id. Consider [this] receiver if
 * match.
 */
internal fun View.findAncestor(targetId: Int): ViewGroup? =
    if (this.id == targetId) this as ViewGroup
    else (this.parent as? ViewGroup)
            ?.findAncestor(targetId)

/**
 * Does nothing when the view has no parent or the parent is not a ViewGroup.
 */
internal fun View.removeFromParent() =
    (parent as? ViewGroup)?.removeView(this)
