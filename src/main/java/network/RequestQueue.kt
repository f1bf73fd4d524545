/*
 * Lets only one OkHttp request run at a time while authentication runs, and cancels every queued
 * and running call when it fails.
 */
package network

import app.auth.AuthEventListener
import okhttp3.Dispatcher

internal open class RequestQueue(
    val dispatcher: Dispatcher = Dispatcher()
) :
    AuthEventListener {

    /**
     * Captured at construction so onSuccess can restore it.
     */
    private val maxRequests = dispatcher.maxRequests

    override fun onStart() {
        dispatcher.maxRequests = 1
    }

    override fun onSuccess() {
        dispatcher.maxRequests = maxRequests
    }

    override fun onFailure() {
        dispatcher.cancelAll()
    }
}
