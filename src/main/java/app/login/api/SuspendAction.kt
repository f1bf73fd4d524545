/*
 * Declares one suspending operation that returns a threetenbp Duration when it completes.
 */
package app.login.api

import org.threeten.bp.Duration as TimeSpan

interface SuspendAction {
    suspend fun run(): TimeSpan
}
