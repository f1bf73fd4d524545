/*
 * Sizing choices for a tooltip: wrap its content or match its parent.
 */
package app.tooltip

enum class SizeMode {
    WRAP_CONTENT,
    MATCH_PARENT
}
