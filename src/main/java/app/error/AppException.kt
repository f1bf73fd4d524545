/*
 * Declares an empty throwable type that carries no message or cause.
 */
package app.error

class AppException: Throwable() {

}
