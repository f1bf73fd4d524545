/*
 * Values carried by each appointment pricing option's genderPreference field.
 */
package app.appointment

enum class GenderPreference {
    MALE,
    FEMALE,
    ANY,
    STAFF_MEMBER,
}
