package app.init

/**
 * Creation and the single-start rule belong to the AppRegistry fetched here.
 */
fun start(appDeclaration: gk.b_2.() -> Unit): gk.b_2 {
    val appRegistry: AppRegistry = vk.b_2.a.a()
    return appRegistry.create(appDeclaration)
}
