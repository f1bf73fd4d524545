package app.tooltip

import android.view.View

/**
 * The view's id, after giving it a generated one if it has none.
 */
internal fun View.getOrGenerateId(): Int = idOrGenerate
