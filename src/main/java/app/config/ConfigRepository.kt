package app.config

import app.cache2.SwitchState

/**
 * App-wide settings kept on the device; switchState is the first-time-use flag (FtuPreferences).
 */
class ConfigRepository(
    private val switchState: SwitchState
) {
    fun isFtuCompleted(): Boolean = switchState.isOn
}
