package app.login.api

import time.TimeSpan

interface SuspendAction {
    /**
     * Suspends until the action completes and returns its result as a TimeSpan.
     */
    suspend fun run(): TimeSpan
}
