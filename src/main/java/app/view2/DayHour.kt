/*
 * Pairs a day label with its hour text, both preformatted strings.
 */
package app.view2

class DayHour(
    val day: String,
    val hour: String
)
