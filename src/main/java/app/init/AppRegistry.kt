/*
 * Contract for creating a Koin application and later retrieving its Koin container.
 */
package app.init

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface AppRegistry {
    fun create(appDeclaration: KoinApplication.() -> Unit): KoinApplication
    fun get(): Koin
}
