/*
 * Exception carrying an HTTP status, content type and raw error body.
 */
package network.errors

class ApiException(val code: Int, val contentType: String, val errorBody: String) : Exception()
