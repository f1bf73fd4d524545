/*
 * Marker interface whose nested Factory builds a SectionItemFactory from a section value.
 */
package app.common.section

interface SectionItemFactory {

    interface Factory<in D, out V : SectionItemFactory> {

        fun create(section: D): V

    }

}
