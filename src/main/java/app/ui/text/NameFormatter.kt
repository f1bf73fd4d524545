package app.ui.text

/**
 * Helper to format a given person name.
 */
object NameFormatter {

    /**
     * Given a [firstName] and [lastName] returns the initials of them
     */
    fun initials(firstName: String,
                 lastName: String) = "${firstName.trim().capitalizeFirst()}${lastName.trim().capitalizeFirst()}"

    /**
     * Given a [firstName] and [lastName] returns the full name
     */
    fun fullName(firstName: String,
                lastName: String) = "${firstName.trim()} ${lastName.trim()}".trim()
}
