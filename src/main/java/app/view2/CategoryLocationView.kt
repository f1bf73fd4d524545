/*
 * Names a location category as a section header, keyed by id.
 */
package app.view2

import app.common.section.SectionHeader

data class CategoryLocationView(
    override val id: Long,
    val name: String,
) : SectionHeader
