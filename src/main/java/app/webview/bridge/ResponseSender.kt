/*
 * Declares a single callback that delivers a task's response string to a sender.
 */
package app.webview.bridge

interface ResponseSender {
  fun respond(senderId: String, taskId: String, response: String)
}
