/*
 * Keeps one on/off flag in SharedPreferences under has_shown_ftu, defaulting to false; writes use
 * apply, so they are saved asynchronously.
 */
package app.onboarding

import android.content.SharedPreferences
import app.cache2.SwitchState

class FtuPreferences(
    private val preferences: SharedPreferences
) : SwitchState {

    override var isOn: Boolean
        get() = preferences.getBoolean("has_shown_ftu", false)
        set(newValue) = preferences.edit().putBoolean("has_shown_ftu", newValue).apply()

    companion object

}
