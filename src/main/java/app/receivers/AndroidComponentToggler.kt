/*
 * Enables or disables a BroadcastReceiver class through PackageManager. It first logs the
 * requested state next to the current setting, then writes the new one.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import logging.Logger

/**
 * Sets the component state of a BroadcastReceiver via PackageManager
 */
class AndroidComponentToggler(private val applicationContext: Context) : ComponentStateToggler {

    override fun <T : BroadcastReceiver?> setEnabled(enabled: Boolean, clazz: Class<T>) {
        val alarmReceiver = ComponentName(applicationContext, clazz)
        // This holds the current setting as a PackageManager state integer, or null when
        // packageManager is null. It is used only for the log line.
        val currentlyEnabled = applicationContext.packageManager?.getComponentEnabledSetting(alarmReceiver)
        Logger.tagged("AppointmentAlarms").log(
            "setComponentState() called with: enabled = [%s], clazz = [%s]. Currently enabled = %s",
            enabled,
            clazz,
            currentlyEnabled
        )
        // An explicit ENABLED or DISABLED state is always written, so the state declared in the
        // manifest is overridden until it is changed again.
        val newState = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the app process running after the change. If packageManager is null,
        // nothing is written.
        applicationContext.packageManager?.setComponentEnabledSetting(
            alarmReceiver,
            newState,
            PackageManager.DONT_KILL_APP
        )
    }
}
