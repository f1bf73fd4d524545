/*
 * Holds one buying option's display data, plus the callback that runs with a Context when the
 * option is selected.
 */
package app.tallelia

import android.content.Context

data class TalleLiaView(
    val id: Int,
    val name: String,
    val title: String?,
    val position: Long,
    val description: String?,
    val iconType: String?,
    val sectionId: String,
    val selectionAction: (Context) -> Unit
)
