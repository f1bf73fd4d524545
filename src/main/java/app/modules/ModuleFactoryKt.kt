/*
 * Creates a Koin Module and runs the declaration block on it.
 */
package app.modules

import org.koin.core.module.Module

fun createModule(createdAtStart: Boolean = false, moduleDeclaration: Module.() -> Unit): Module =
    Module(createdAtStart).apply(moduleDeclaration)
