/*
 * Derives visibility (enabled and blocked) and availability (enabled, not blocked), so both are
 * never true together.
 */
package app.location

interface StateFlags {
    val isEnabled: Boolean
    val isBlocked: Boolean
    val isVisible: Boolean
        get() = isEnabled && isBlocked

    val isAvailable: Boolean
        get() = isEnabled && !isBlocked
}
