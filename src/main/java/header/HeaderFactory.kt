/*
 * Both functions wrap their argument in a Header in the same way.
 */
package header

fun createValue(value: String) = Header(value)

fun createName(name: String) = Header(name)
