package app.init

/**
 * Creation and the single-start rule belong to the AppRegistry fetched here.
 */
fun start(appDeclaration: org.koin.core.KoinApplication.() -> Unit): org.koin.core.KoinApplication {
    val appRegistry: org.koin.core.context.KoinContext = org.koin.mp.KoinPlatformTools.defaultContext()
    return appRegistry.startKoin(appDeclaration)
}
