/*
 * Gender values with numeric ids, where OTHER uses -1 and labels stay private.
 */
package app.model

enum class Gender2(val id: Long, private val label: String) {

    MALE(1, "Male"),
    FEMALE(2, "Female"),
    OTHER(-1, "Other")
}
