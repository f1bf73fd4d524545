/*
 * Top-level entry point that starts the Koin application through AppRegistryImpl.
 */
package app.init

fun start(appDeclaration: org.koin.core.KoinApplication.() -> Unit): org.koin.core.KoinApplication {
    val appRegistry: AppRegistry = AppRegistryImpl
    return appRegistry.create(appDeclaration)
}
