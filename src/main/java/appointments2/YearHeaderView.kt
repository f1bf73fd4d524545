/*
 * A section header that pairs an id with a year label.
 */
package appointments2

import app.common.section.SectionHeader

data class YearHeaderView(
    override val id: Long,
    val year: String
) : SectionHeader
