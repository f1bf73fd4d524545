package app.init

import gk.a_2
import gk.b_2

interface AppRegistry {
    fun create(appDeclaration: b_2.() -> Unit): b_2
    /**
     * AppRegistryImpl throws IllegalStateException here until create has run.
     */
    fun get(): a_2
}
