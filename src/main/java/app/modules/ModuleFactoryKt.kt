package app.modules

import ok.a_2

/**
 * createdAtStart defaults to false; the declaration block runs once on the new instance before it
 * is returned.
 */
fun createModule(createdAtStart: Boolean = false, moduleDeclaration: a_2.() -> Unit): a_2 =
    a_2(createdAtStart).apply(moduleDeclaration)
