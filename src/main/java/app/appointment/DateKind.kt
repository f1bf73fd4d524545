/*
 * Enum holding a single constant, DATE, and no behavior.
 */
package app.appointment

enum class DateKind {
    DATE,
}
