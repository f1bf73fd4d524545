package app.common.section

/**
 * A header row of a sectioned list (a year, a category); the id tells headers apart.
 */
interface SectionHeader : SectionItemFactory {
    val id: Long
}
