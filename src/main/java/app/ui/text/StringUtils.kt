/*
 * String helpers for initials, form validation (email, password, ten-digit phone), digit
 * stripping, and building mailto, tel and map-directions URIs.
 */
package app.ui.text

import android.net.Uri
import java.util.regex.Pattern

fun String.capitalizeFirst() = if(length > 0) get(0).uppercaseChar().toString() else ""

fun String.isValidEmail() = Pattern.matches("^[a-zA-Z]+[a-zA-Z0-9_\\.\\+\\-]+@[a-zA-Z0-9\\-]+\\.[a-zA-Z0-9\\-\\.]+$", this)

fun String.isValidPassword(): Boolean {
    // The criteria for a valid password is:
    // - at least one a-z letter (uppercase / lowercase)
    // - at least one number 0-9
    // - no whitespace
    // - minimum 8 length
    val regex = "^(?=.*[a-zA-Z])(?=.*\\d.*)[a-zA-Z0-9\\S]{8,}\$"
    return Pattern.matches(regex, this)
}

fun String.isValidPhoneNumber(): Boolean {
    val condition1 = this
        .digitsOnly()
        .length == 10
    val condition2 = this.digitsOnly().startsWith("0")
    val condition3 = this.digitsOnly().startsWith("1")
    // Valid only with exactly ten digits after stripping separators and a first digit other than 0
    // or 1; for example, (555) 123-4567 passes.
    return condition1 && !(condition2 or condition3)
}

fun String.digitsOnly() = this.replace(Regex("[^\\d]"), "")

fun String.mailtoUri(): Uri = Uri.fromParts("mailto", this, null)

fun String.mapsDirectionsUri() : Uri {
    return Uri.parse("https://www.google.com/maps/dir/").buildUpon().apply {
        appendQueryParameter("api", "1")
        appendQueryParameter("destination", this@mapsDirectionsUri)
    }.build()
}

fun String.telUri(): Uri = Uri.fromParts("tel", this, null)

fun String.hasMaxLength(length: Int) = this.length <= length
