/*
 * Per-section behaviour: sticky by default, while implementers decide collapsibility and content
 * equality.
 */
package app.common.section

interface SectionRules<T> {
    fun isSticky(): Boolean {
        return true
    }

    fun isCollapsible(): Boolean

    fun areContentsEqual(firstItem: T, secondItem: T): Boolean
}
