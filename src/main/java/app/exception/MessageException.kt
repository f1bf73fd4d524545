/*
 * Defines an unchecked exception that carries only a message text.
 */
package app.exception

class MessageException(message: String) : RuntimeException(message)
