/*
 * Declares one operation: setting the enabled state of the broadcast receiver component of a given
 * class.
 */
package app.receivers

import android.content.BroadcastReceiver

interface ComponentStateToggler {
    fun <T : BroadcastReceiver?> setEnabled(enabled: Boolean, clazz: Class<T>)
}
