/*
 * Tracks whether an alarm has been shown to the user yet.
 */
package alarm

enum class AlarmState {
    NOT_SHOWN,
    SHOWN
}
