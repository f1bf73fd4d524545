/*
 * One-method contract for anything that can be cleared on demand.
 */
package app.common.api

interface Clearable {

    fun clear()
}
