/*
 * A subtype of ApiException created with no arguments and declaring no members.
 */
package app.validation.results

import app.network.errors.ApiException

class DefaultErrorState : ApiException()
