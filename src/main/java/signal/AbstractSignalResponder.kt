/*
 * Base for signal handlers that reply through a ResponseSender, tagging each reply with the
 * handler's own id.
 */
package signal

import app.webview.bridge.ResponseSender

abstract class AbstractSignalResponder(private val server: ResponseSender) : SignalHandler2 {

	abstract fun onSignal(senderId: String, taskId: String, payload: String)

	fun respond(signalId: String, response: String) {
		server.respond(id, signalId, response)
	}
}
