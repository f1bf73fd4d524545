/*
 * Maps a numeric id to a gender; unknown ids, such as 0, give OTHER.
 */
package app.model

fun Long.toGender() = when (this) {
    Gender2.MALE.id -> Gender2.MALE
    Gender2.FEMALE.id -> Gender2.FEMALE
    else -> Gender2.OTHER
}
