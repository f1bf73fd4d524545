/*
 * Exposes seven ConstantsHolder fields as the extension properties constantA to constantG, visible
 * only inside this module. Each getter reads its field again on every access and stores nothing.
 */
package app.config.adapter

import app.constants.ConstantsHolder

// The holder's fields under the names ConfigurationAdapter reads, one constant per field.

internal val ConstantsHolder.constantD: String
    get() = firstShortKey

internal val ConstantsHolder.constantA: String
    get() = secondShortKey

internal val ConstantsHolder.constantB: String
    get() = firstHexKey

internal val ConstantsHolder.constantE: String
    get() = uuidKey

internal val ConstantsHolder.constantF: String
    get() = thirdShortKey

internal val ConstantsHolder.constantC: String
    get() = fourthShortKey

internal val ConstantsHolder.constantG: String
    get() = secondHexKey
