/*
 * Holds a Koin container reference and a string-keyed map of instances.
 */
package app.koin

import org.koin.core.Koin

class InstanceCache(private val _koin: Koin) {
    private val instances = HashMap<String, Any>()
}
