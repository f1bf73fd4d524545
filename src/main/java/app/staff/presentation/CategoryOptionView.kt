package app.staff.presentation

import app.common.section.SectionHeader

/** The header of a category's section in a staff member's services. */
data class CategoryOptionView(
    override val id: Long,
    val title: String
) : SectionHeader
