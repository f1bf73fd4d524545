/*
 * Classifies API errors with status 400 or 401 as authentication errors.
 */
package net.brimeza

import network.errors.ApiException

val ApiException.isAuthError: Boolean
    get() = code == 400 ||
            code == 401
